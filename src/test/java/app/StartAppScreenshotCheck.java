package app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppScreenshotCheck {
    public static class Shown extends Activity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            TextView t = new TextView(this);
            t.setText("hello screenshot");
            t.setTextSize(40);
            setContentView(t);
        }
    }

    @Test
    public void draws() throws Exception {
        Activity a = Robolectric.buildActivity(Shown.class).setup().get();
        System.out.println("texts: " + StartApp.texts(a.getWindow().getDecorView()));
        File f = StartApp.screenshot(a, new File("/tmp/start/check.png"));
        System.out.println("png " + f.length());
    }
}
