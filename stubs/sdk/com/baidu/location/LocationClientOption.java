// Stand-in for the Baidu location options (com.baidu.location.LocationClientOption). The options
// are kept but change nothing, since no fix is ever measured.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    /**
     * This setter and every other boolean setter below have empty bodies and store nothing,
     * whereas the Baidu SDK applies each option when locating.
     */
    public void setOpenGps(boolean open) { }

    public void setLocationNotify(boolean notify) { }

    public void setIsNeedAddress(boolean need) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIsNeedLocationPoiList(boolean need) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setEnableSimulateGps(boolean enable) { }
}
