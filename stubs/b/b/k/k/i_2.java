// Stand-in for the obfuscated request queue helper: hands on to Volley.
package b.b.k.k;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class i_2 {
    private final RequestQueue queue;

    private i_2(RequestQueue queue) {
        this.queue = queue;
    }

    public static i_2 j2(Context context) {
        return new i_2(Volley.newRequestQueue(context));
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
