/*
 * Static shortcuts that show a long or short toast; the overloads without a Context use the static
 * MainActivity.context, so they depend on that field having been set.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void ShowLongText(String Text)
    {
        ToastHelper.ShowLongText(MainActivity.context,Text);
    }

    public static void ShowLongText(Context ctx,String Text)
    {
        Toast.makeText(ctx, Text, Toast.LENGTH_LONG).show();
    }

    public static void ShowShortText(String Text)
    {
        ToastHelper.ShowShortText(MainActivity.context,Text);
    }

    public static void ShowShortText(Context ctx,String Text)
    {
        Toast.makeText(ctx, Text, Toast.LENGTH_SHORT).show();
    }
}
