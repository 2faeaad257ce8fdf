/*
 * Keeps one static Toast. The first call creates it and later calls only change its text, so a new
 * message replaces the one showing.
 */
package co.brimelia.common.util2;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    
    private static Toast toast;
    
    public static void showToast(Context context, String text) {
        if(toast == null)
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        else 
            toast.setText(text);
        toast.show();
    }
}
