package app.bluetooth.filter;

/** 按蓝牙设备类型分类 */
public interface DeviceFilter {
    /** 判断属于的Major device class是否为Audio/Video */
    boolean isAudioVideo();
}
