/*
 * Tells a Unity scene whether headphones are connected. The constructor caches the AudioManager
 * and registers the first instance for headset-plug broadcasts. onReceive pushes each plug state
 * to Unity, and _Detect polls the current outputs on demand.
 */
package it.garvaren.detectheadset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class DetectHeadset extends BroadcastReceiver {
    /**
     * Static and shared by every instance; each constructor call overwrites it, and _Detect needs
     * at least one construction first.
     */
    static AudioManager myAudioManager;
    /**
     * Ensures only the first instance registers, so later instances get no broadcasts through this
     * constructor.
     */
    static boolean receiverRegistered = false;

    public DetectHeadset(Context context){
        myAudioManager =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state extra falls back to 0 if absent and is sent as text, for example 1 becomes
        // "1".
        UnityPlayer.UnitySendMessage("HeadphoneController", "HeadphoneStateChange", intent.getIntExtra("state", 0) + "");
    }

    public boolean _Detect(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = myAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for(int deviceIndex=0;deviceIndex<audioDevices.length;deviceIndex++){
                // The first matching output returns true; an empty device array ends at false.
                if (audioDevices[deviceIndex].getType()==AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        audioDevices[deviceIndex].getType()==AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        audioDevices[deviceIndex].getType()==AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        audioDevices[deviceIndex].getType()==AudioDeviceInfo.TYPE_USB_HEADSET ||
                        audioDevices[deviceIndex].getType()==AudioDeviceInfo.TYPE_BLUETOOTH_A2DP){
                    return true;
                }
            }
        }
        else{
            if(
                    myAudioManager.isWiredHeadsetOn() ||
                            myAudioManager.isBluetoothA2dpOn()){
                return true;
            }
        }
        return false;
    }
}
