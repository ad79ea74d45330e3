/*
 * Serves the query screens with a fixed list of education levels and a paged enrollment-plan
 * search, sent to the server through BaseInterface.
 */
package com.talletia.bestwill.datainterface;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.bestwilldata.entity.UniversityEnrollPlan;
import com.talletia.bestwilldata.exception.HttpException;

import java.io.IOException;
import java.util.List;

import network.ServerHost;

/**
 * Data for the older query screens (专业查询, 招生计划查询).
 */
public class NetInterface_CheckData {
    private static final String[] EDUCATIONS = {"本科", "专科"};

    /** The education levels a major search can be limited to. */
    public static String[] getEducations() {
        // Returns a copy, so a caller's edits leave the shared array unchanged.
        return EDUCATIONS.clone();
    }

    /**
     * One page of enrollment plans for the students' province, filtered by the school's province
     * (area), category, enroll type (batch) and school name; index is the number already held.
     */
    public static List<UniversityEnrollPlan> getUniversityPlan(String province, String area, String category,
            String enrollType, String universityName, String students, int index) throws HttpException {
        HttpInput input = new HttpInput(-1, ServerHost.url("http://www.server.example/working/university/getUniversityPlan"));
        // Every filter is sent as given, nulls included. Paging continues by passing how many
        // plans the caller already holds, for example 40 once it has 40.
        input.put("province", province);
        input.put("area", area);
        input.put("category", category);
        input.put("enrollType", enrollType);
        input.put("universityName", universityName);
        input.put("students", students);
        input.put("index", index);
        try {
            return BaseInterface.fromHttp(input, new TypeReference<HttpOutputList<UniversityEnrollPlan>>() {
            }).getList();
        } catch (IOException e) {
            // An IOException from the call or from parsing is printed and rethrown as
            // HttpException -1, so callers only see HttpException among checked exceptions.
            e.printStackTrace();
            throw new HttpException(-1);
        }
    }
}
