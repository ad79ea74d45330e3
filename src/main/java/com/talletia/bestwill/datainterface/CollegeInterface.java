/*
 * Fetches college, major and enrolment data from a remote service and turns each reply into entity
 * objects. Every method follows one pattern: build an HttpInput from a numeric code and a
 * ServerHost-resolved address, attach a body object, add keyed parameters, and hand it to the
 * inherited fromHttp with a Jackson TypeReference naming the reply wrapper. The result is then
 * unwrapped with getList() or getData(). The only shared state is the singleton proxy and, for
 * three methods, the students value read from DataManager at call time. The nested static classes
 * are the Serializable shapes these requests and replies use.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.service.CollegeService;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import com.talletia.bestwill.datainterface.entity.MatchMe;
import com.talletia.bestwill.datainterface.entity.college.Major;
import com.talletia.bestwill.datainterface.entity.college.UniversityCatalog;
import com.talletia.bestwill.datainterface.entity.college.UniversityEnroll;
import com.talletia.bestwill.datainterface.entity.college.UniversityEnrollInfo;
import com.talletia.bestwill.datainterface.entity.college.UniversityGallery;
import com.talletia.bestwilldata.entity.AlumnuimEntity;
import com.talletia.bestwilldata.entity.KeyValueSI;
import com.talletia.bestwilldata.entity.MajorBasic;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.UniversityDetailEntity;
import com.talletia.bestwilldata.proxy.InterfaceProxyFactory;

import java.io.Serializable;
import java.util.List;

/**
 * The constructor is private, so the static field below is the only place an instance is made, and
 * callers must go through getInstance.
 */
public class CollegeInterface extends BaseInterface implements CollegeService{
    // Callers get a proxy wrapping the single instance
    private static CollegeService anInterface = (CollegeService) InterfaceProxyFactory.create(new CollegeInterface());

    private CollegeInterface(){
    }

    /**
     * Always returns the same proxied object held in the static field, never the raw
     * CollegeInterface.
     */
    public static CollegeService getInstance() {
        return anInterface;
    }

    /**
     * Sends a MatchMe body that carries only the card's enrollType, with name, code and
     * inOrOutCity as separate keys. A null card throws NullPointerException on the first field
     * read, before anything is sent.
     */
    @Override
    public List<Major> getUniversityMajorList(UniversityCard major) throws Exception {
        HttpInput input = new HttpInput(-1, ServerHost.url("http://www.college-api.example/working/university/getUniversityMajorList"));
        MatchMe matchMe = new MatchMe();
        matchMe.setEnrollType(major.enrollType);
        input.setData(matchMe);
        input.put("universityName",major.universityName);
        input.put("universityCode",major.universityCode);
        input.put("inOrOutCity",major.inOrOutCity);
        // The anonymous TypeReference subclass keeps the full generic type HttpOutputList<Major>
        // at runtime, which erasure would otherwise drop, so the reply can be read as a list of
        // Major.
        return fromHttp(input, new TypeReference<HttpOutputList<Major>>() {
            }).getList();
    }

    /**
     * Builds the same request as getUniversityMajorList and adds the caller's index unchanged.
     */
    @Override
    public List<Major> getUniversityMajorEnrollList(int index, UniversityCard major) throws Exception {
        HttpInput input = new HttpInput(-1, ServerHost.url("http://www.college-api.example/working/university/universityMajorEnrollInfo"));
        MatchMe matchMe = new MatchMe();
        matchMe.setEnrollType(major.enrollType);
        input.setData(matchMe);
        input.put("universityName",major.universityName);
        input.put("universityCode",major.universityCode);
        input.put("index",index);
        input.put("inOrOutCity",major.inOrOutCity);
        return fromHttp(input, new TypeReference<HttpOutputList<Major>>() {
        }).getList();
    }

    /**
     * The reply has a single object, so it is read as HttpOutputPojo and unwrapped with getData(),
     * which yields a MajorEnrolPlan.
     */
    @Override
    public MajorEnrolPlan getMajorEnrollPlan(UniversityCard major) throws Exception{
        HttpInput input = new HttpInput(-1, ServerHost.url("http://www.college-api.example/working/university/getMajorEnrollPlan"));
        MatchMe matchMe = new MatchMe();
        matchMe.setEnrollType(major.enrollType);
        input.setData(matchMe);
        input.put("universityName",major.universityName);
        input.put("universityCode",major.universityCode);
        input.put("inOrOutCity",major.inOrOutCity);
        return fromHttp(input, new TypeReference<HttpOutputPojo<MajorEnrolPlan>>() {
        }).getData();
    }

    /**
     * Sends the whole UniversityCard as the body rather than a MatchMe, together with the students
     * value from DataManager. The result therefore depends on what DataManager holds when this
     * runs, not only on the argument.
     */
    @Override
    public List<UniversityEnrollRank> getUniversityEnrollRanking(UniversityCard major) throws Exception{
        HttpInput input = new HttpInput(-1, ServerHost.url("http://www.college-api.example/working/university/getUniversityEnrollRanking"));
        input.setData(major);
        input.put("students", DataManager.getInstance().getMatchMeInEntity().getStudents());
        return fromHttp(input, new TypeReference<HttpOutputList<UniversityEnrollRank>>() {
        }).getList();
    }

    /**
     * Sets no body: id, name, code and enrollType go as separate keys, with name and code under
     * zymc and zydm.
     */
    @Override
    public MajorBasic getMajorBasicInfo(MajorCard major) throws Exception {
        HttpInput input = new HttpInput(51013, ServerHost.url("http://www.college-api.example/working/majorbasic"));
        input.put("id", major.id);
        input.put("zymc", major.majorName);
        input.put("zydm", major.majorCode);
        input.put("enrollType", major.enrollType);
        return fromHttp(input, new TypeReference<HttpOutputPojo<MajorBasic>>() {
        }).getData();
    }

    /**
     * Sends the MajorCard itself as the body plus DataManager's students value, as
     * getUniversityEnrollRanking does.
     */
    @Override
    public List<KeyValueSI> getMajorEnrollCount(MajorCard major) throws Exception {
        HttpInput input = new HttpInput(51011,ServerHost.url("http://www.college-api.example/working/majorenrollcount"));
        input.setData(major);
        input.put("students", DataManager.getInstance().getMatchMeInEntity().getStudents());
        return fromHttp(input, new TypeReference<HttpOutputList<KeyValueSI>>() {
        }).getList();
    }

    /**
     * Same request as getMajorEnrollCount, with the caller's index added next to the students
     * value.
     */
    @Override
    public List<UniversityOfMajor> getUniversityOfMajor(MajorCard major, int index) throws Exception {
        HttpInput input = new HttpInput(51010, ServerHost.url("http://www.college-api.example/working/majoruniversity"));
        input.setData(major);
        input.put("index",index);
        input.put("students", DataManager.getInstance().getMatchMeInEntity().getStudents());
        return fromHttp(input, new TypeReference<HttpOutputList<UniversityOfMajor>>() {
        }).getList();
    }

    /**
     * Same body as getUniversityMajorList, but the code travels under the key yxdm instead of
     * universityCode. Key names differ from endpoint to endpoint, so copying a put line between
     * methods can send the wrong key.
     */
    @Override
    public UniversityDetailEntity getUniversityBaseInfo(UniversityCard major) throws Exception{
        HttpInput input = new HttpInput(51003, ServerHost.url("http://www.college-api.example/working/universityinfo"));
        MatchMe matchMe = new MatchMe();
        matchMe.setEnrollType(major.enrollType);
        input.setData(matchMe);
        input.put("universityName",major.universityName);
        input.put("yxdm",major.universityCode);
        input.put("inOrOutCity",major.inOrOutCity);
        return fromHttp(input, new TypeReference<HttpOutputPojo<UniversityDetailEntity>>() {
        }).getData();
    }

    /**
     * Takes plain strings instead of a card and sets no body, only the name and code keys.
     */
    @Override
    public List<UniversityCatalog> getUniversityCatalog(String universityName,String universityCode) throws Exception {
        HttpInput input = new HttpInput(-1, ServerHost.url("http://www.college-api.example/working/university/getUniversityEnrollNote"));
        input.put("universityName",universityName);
        input.put("universityCode",universityCode);
        return fromHttp(input, new TypeReference<HttpOutputList<UniversityCatalog>>() {
        }).getList();
    }

    /**
     * Here the name goes under university_name, while the code keeps the key universityCode.
     */
    @Override
    public List<UniversityEnroll> getUniversityEnroll(UniversityCard major) throws Exception {
        HttpInput input = new HttpInput(55024, ServerHost.url("http://www.college-api.example/working/checkdata"));
        MatchMe matchMe = new MatchMe();
        matchMe.setEnrollType(major.enrollType);
        input.setData(matchMe);
        input.put("university_name",major.universityName);
        input.put("universityCode",major.universityCode);
        input.put("inOrOutCity",major.inOrOutCity);
        return fromHttp(input, new TypeReference<HttpOutputList<UniversityEnroll>>() {
        }).getList();
    }

    /**
     * Here the name goes under yxmc; the other keys match getUniversityEnroll.
     */
    @Override
    public List<UniversityEnrollInfo> getUniversityEnrollInfoList(UniversityCard major)
            throws Exception {
        HttpInput input = new HttpInput(54018, ServerHost.url("http://www.college-api.example/working/enrollCount"));
        MatchMe matchMe = new MatchMe();
        matchMe.setEnrollType(major.enrollType);
        input.setData(matchMe);
        input.put("yxmc",major.universityName);
        input.put("universityCode",major.universityCode);
        input.put("inOrOutCity",major.inOrOutCity);
        return fromHttp(input, new TypeReference<HttpOutputList<UniversityEnrollInfo>>() {
        }).getList();
    }

    /**
     * The second parameter is sent under yxdm as given; no body is set.
     */
    @Override
    public UniversityGallery getUniversityGallery(String universityName,String yxdm)
            throws Exception {
        HttpInput input = new HttpInput(51005, ServerHost.url("http://www.college-api.example/working/gallery"));
        input.put("universityName",universityName);
        input.put("yxdm",yxdm);
        return fromHttp(input, new TypeReference<HttpOutputPojo<UniversityGallery>>() {
        }).getData();
    }

    /**
     * The universityCode parameter is sent under the key yxdm, matching getUniversityGallery.
     */
    @Override
    public List<AlumnuimEntity> getAlumnuimEntityList(String universityName,String universityCode) throws Exception {
        HttpInput input = new HttpInput(51006, ServerHost.url("http://www.college-api.example/working/alumnuim"));
        input.put("universityName", universityName);
        input.put("yxdm",universityCode);
        return fromHttp(input, new TypeReference<HttpOutputList<AlumnuimEntity>>() {
        }).getList();
    }


    /**
     * Reply shape for getMajorEnrollPlan: a year plus a list of Major. The fixed serialVersionUID
     * keeps Java serialization matching only while the fields stay compatible.
     */
    public static class MajorEnrolPlan implements Serializable {
        private static final long serialVersionUID = 1L;
        public int  year;
        public List<Major>  list;
    }

    /**
     * Reply element of getUniversityEnrollRanking, with ranking, averageRanking, averageScore and
     * year all held as ints.
     */
    public static class UniversityEnrollRank implements Serializable {
        private static final long serialVersionUID = 1L;
        public int     ranking;
        public int     averageRanking;
        public int     averageScore;
        public int     year;
    }

    public static class MajorOfUniversity implements Serializable {
        private static final long serialVersionUID = 1L;
        public String     majorType;
        public List<Major> list;
    }

    /**
     * Reply element of getUniversityOfMajor; ranking is a String here, while UniversityEnrollRank
     * holds it as an int.
     */
    public static class UniversityOfMajor implements Serializable {
        private static final long serialVersionUID = 1L;
        public String     yxmc;
        public String     ranking;
        public String     universityCode;
    }
    /**
     * Request card for the major lookups. getMajorBasicInfo reads its fields one by one, while
     * getMajorEnrollCount and getUniversityOfMajor send the whole object as the body.
     */
    public static class MajorCard implements Serializable {
        private static final long serialVersionUID = 1L;
        public String     enrollType;
        public int    id;
        public String     majorCode;
        public String     majorName;

        @JsonGetter(value="zydm")
        public String getZydm() {
            return majorCode;
        }
        @JsonGetter(value="zymc")
        public String getZymc() {
            return majorName;
        }
        public String category;
        public String universityCode;
        public String universityName;
    }
}
