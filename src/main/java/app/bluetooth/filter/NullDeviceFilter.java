/*
 * Fallback DeviceFilter whose isAudioVideo returns false for every device.
 */
package app.bluetooth.filter;

/* 空设备滤波器 */
public class NullDeviceFilter implements DeviceFilter {

    /** 始终返回 false */
    @Override
    public boolean isAudioVideo() {
        return false;
    }
}
