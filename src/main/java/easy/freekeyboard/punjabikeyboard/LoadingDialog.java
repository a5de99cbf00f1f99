/*
 * A dialog with no title bar and a transparent window that shows the dialog_ads layout with a
 * message line; setMessage returns the dialog, so calls can be chained.
 */
package easy.freekeyboard.punjabikeyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    public LoadingDialog(Context context)
    {

        super(context);
        initViews();
    }

    private void initViews(){

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_ads);
        // Back dismisses the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Looked up once in the constructor, so setMessage can be called any time after
        // construction.
        messageView = findViewById(R.id.txtMessage);

    }

    public LoadingDialog setMessage(String message) {

        messageView.setText(message);
        return this;
    }
}
