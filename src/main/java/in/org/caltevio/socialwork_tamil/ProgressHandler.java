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
        final String count = String.valueOf(new Double(owner.elapsedCount * 3.846653846).intValue()).toString();

        owner.message += android.support.v7.appcompat.R.C("") + Character.toString((char)(64 + owner.elapsedCount));
        owner.textView.setText(android.support.coreui.R.C("") + count + android.support.v7.appcompat.R.C(""));
        owner.alphaView.setText(owner.message);

        if (owner.elapsedCount == 26) {
            final Intent mainIntent = new Intent(owner, MainActivity.class);
            owner.startActivity(mainIntent);
            owner.finish();
        }

        owner.progressBar.incrementProgressBy(1);
    }

}
