// Stand-in for the obfuscated small dialog: a plain android.app.Dialog with a title, a message and
// two buttons; b (positive) calls g, c_4 (negative) calls h, each with this dialog.
package c.g.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class e_2 {
    public final Dialog a;
    public final Button b;
    public final Button c_4;
    /** the space beside the negative button */
    public final View f;
    public f_2 g;
    public f_2 h;
    /** whether the negative button shows */
    public boolean i;

    public e_2(Context context, String title, String message, boolean cancelable, Integer icon, boolean cancelOnTouchOutside) {
        a = new Dialog(context);
        a.setTitle(title);
        a.setCancelable(cancelable);
        a.setCanceledOnTouchOutside(cancelOnTouchOutside);
        TextView text = new TextView(context);
        text.setText(message);
        b = new Button(context);
        b.setOnClickListener(view -> {
            if (g != null) g.a(this);
        });
        c_4 = new Button(context);
        c_4.setOnClickListener(view -> {
            if (h != null) h.a(this);
        });
        f = new View(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(c_4);
        buttons.addView(f, new LinearLayout.LayoutParams(0, 0, 1));
        buttons.addView(b);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        content.addView(text);
        content.addView(buttons);
        a.setContentView(content);
    }
}
