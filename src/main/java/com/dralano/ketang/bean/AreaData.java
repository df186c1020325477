/*
 * Holds region name data: an array of provinces plus two maps from a string key to an array of
 * names, one for cities and one for districts. The setters store the given array and maps
 * themselves, so later changes by the caller show through the getters.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.Map;

public class AreaData implements Serializable{
    private String[] mProvinceDatas;
    protected Map<String, String[]> mCitisDatasMap;
    protected Map<String, String[]> mDistrictDatasMap;

    public Map<String, String[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public Map<String, String[]> getmDistrictDatasMap() {
        return mDistrictDatasMap;
    }

    public String[] getmProvinceDatas() {
        return mProvinceDatas;
    }

    public void setmCitisDatasMap(Map<String, String[]> mCitisDatasMap) {
        this.mCitisDatasMap = mCitisDatasMap;
    }

    public void setmDistrictDatasMap(Map<String, String[]> mDistrictDatasMap) {
        this.mDistrictDatasMap = mDistrictDatasMap;
    }

    public void setmProvinceDatas(String[] mProvinceDatas) {
        this.mProvinceDatas = mProvinceDatas;
    }
}
