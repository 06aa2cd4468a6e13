// Does the Unity script's part: creates the plug-in, asks _Detect() and lets a headset plug arrive.
package it.garvaren.detectheadset;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.media.*;
import android.os.Looper;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // One wired headset is registered as the output device, so the printed _Detect() result
        // should be true.
        shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setOutputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()));
        System.out.println("_Detect() = " + new DetectHeadset(context)._Detect());
        // A state of 1 means plugged in, but nothing is delivered until the looper idles below.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Delivering the queued broadcast makes the stub print
        // HeadphoneController.HeadphoneStateChange(1).
        shadowOf(Looper.getMainLooper()).idle();
    }
}
