// Stand-in for the privacy-policy library's screen: the policy text in a TextView.
package in.veltafen.privacypolicylib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Privacy Policy\n\nThis game keeps your progress and settings on this device. "
                + "It asks for no personal information and does not sell or share data about you.");
        setContentView(textView);
    }
}
