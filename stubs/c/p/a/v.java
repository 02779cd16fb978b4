// Stand-in for the obfuscated image loader: hands on to Picasso, which loads a url into an ImageView.
package c.p.a;

import android.app.ActivityThread;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class v {
    private final Picasso picasso;

    private v(Picasso picasso) {
        this.picasso = picasso;
    }

    public static v d() {
        return new v(Picasso.with(ActivityThread.currentApplication()));
    }

    public Request e(String url) {
        return new Request(picasso.load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void b(ImageView target, Callback callback) {
            creator.into(target, callback);
        }
    }
}
