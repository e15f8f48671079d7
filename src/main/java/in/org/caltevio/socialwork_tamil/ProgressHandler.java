/*
 * Drives a letter-by-letter splash progress on the sbs activity. Each message appends a letter,
 * updates the percentage text and advances the progress bar by one. When elapsedCount reaches 26,
 * it opens MainActivity and finishes sbs.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler  {

    final sbs owner;

    ProgressHandler(final sbs owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) 
    {
        // For example, elapsedCount 13 gives 50.006, which intValue truncates to 50. elapsedCount
        // is read here but never changed.
        final String count = String.valueOf(new Double(owner.elapsedCount * 3.846653846).intValue()).toString();

        // Adding 64 to the count maps 1 to 'A' and 26 to 'Z'.
        owner.message += _Log.decode("") + Character.toString((char)(64 + owner.elapsedCount));
        owner.textView.setText(_Log.decode("") + count + _Log.decode(""));
        owner.alphaView.setText(owner.message);

        if (owner.elapsedCount == 26) {
            final Intent mainIntent = new Intent(owner, MainActivity.class);
            owner.startActivity(mainIntent);
            owner.finish();
        }

        owner.progressBar.incrementProgressBy(1);
    }

}
