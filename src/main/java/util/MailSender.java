/*
 * Opens a mail composer with a mailto: URI, which limits the choice to e-mail apps, and fills the
 * subject and body from the app name and the result's message.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norritec.quadratic.R;

/**
 * Starts an e-mail with the message as its body and the app's name as its subject.
 */
public class MailSender {
    public static void send(Context context, MailResult result) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, result.getMessage());
        context.startActivity(intent);
    }
}
