// Stand-in for a Baidu location fix (com.baidu.location.BDLocation): the address parts and nearby
// places of a fix that a test hands to LocationClient.
package com.baidu.location;

import java.util.List;

public class BDLocation {

    private String province;
    private String city;
    private String district;
    private List<Poi> poiList;

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }

    public void setDistrict(String district) { this.district = district; }

    public List<Poi> getPoiList() { return poiList; }

    public void setPoiList(List<Poi> poiList) { this.poiList = poiList; }
}
