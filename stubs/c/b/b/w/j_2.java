// Stand-in for the obfuscated string request: hands on to Volley's StringRequest.
package c.b.b.w;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class j_2 extends StringRequest {

    public j_2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
