/*
 * Robolectric tests for DetectHeadset. The UnityPlayer stub prints each message, so the tests
 * capture standard output to see what reaches Unity, and they check that _Detect() follows the
 * output devices, or the wired-headset flag at SDK 22.
 */
package it.garvaren.detectheadset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.media.*;
import android.os.*;
import java.io.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetectHeadsetTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void plugStateReachesUnityOnce() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out));
        // The flag is static, so resetting it gives a fresh registration. The expected output
        // lists each broadcast once, so the second constructor must not add another receiver.
        DetectHeadset.receiverRegistered = false;
        new DetectHeadset(context);
        new DetectHeadset(context);
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // This intent carries no state extra, and the expected output reports it as 0.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        // Broadcasts are queued on the main looper, and idling delivers both before stdout is
        // restored.
        shadowOf(Looper.getMainLooper()).idle();
        System.setOut(stdout);
        assertEquals("HeadphoneController.HeadphoneStateChange(1)\nHeadphoneController.HeadphoneStateChange(0)\n", out.toString());
    }

    @Test
    public void detectsHeadset() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        DetectHeadset plugin = new DetectHeadset(context);
        shadowOf(audio).setOutputDevices(Arrays.asList(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        assertFalse(plugin._Detect());
        shadowOf(audio).setOutputDevices(Arrays.asList(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()));
        assertTrue(plugin._Detect());
        // At SDK 22 the wired headphones output device no longer counts, and only
        // setWiredHeadsetOn decides.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        assertFalse(plugin._Detect());
        audio.setWiredHeadsetOn(true);
        assertTrue(plugin._Detect());
    }
}
