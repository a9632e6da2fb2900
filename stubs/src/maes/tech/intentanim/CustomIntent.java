// Stand-in for maes.tech.intentanim (not served): the one transition the app asks for, made of the
// framework's fade animations.
package maes.tech.intentanim;

import android.app.Activity;
import android.content.Context;

public class CustomIntent {

    public static void customType(Context context, String animType) {
        if ("fadein-to-fadeout".equals(animType)) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
