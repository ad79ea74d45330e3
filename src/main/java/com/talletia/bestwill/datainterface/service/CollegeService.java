/*
 * Declares lookups keyed by a UniversityCard or a CollegeInterface.MajorCard, or by a university
 * name plus code for catalog, gallery and alumni data. Every method declares throws Exception, so
 * callers must catch broadly. Results mix this module's college entities with the entity types of
 * bestwilldata, and implementations decide where the data comes from.
 */
package com.talletia.bestwill.datainterface.service;

import com.talletia.bestwill.datainterface.CollegeInterface;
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

import java.util.List;

/**
 * The older college API (universities and their majors, admissions, pictures and alumni), as
 * CollegeInterface answers it.
 */
public interface CollegeService {
    List<Major> getUniversityMajorList(UniversityCard university) throws Exception;

    List<Major> getUniversityMajorEnrollList(int index, UniversityCard university) throws Exception;

    /**
     * Returns a single plan object, not a list, unlike the other enrollment lookups.
     */
    CollegeInterface.MajorEnrolPlan getMajorEnrollPlan(UniversityCard university) throws Exception;

    List<CollegeInterface.UniversityEnrollRank> getUniversityEnrollRanking(UniversityCard university) throws Exception;

    /**
     * Major lookups take a CollegeInterface.MajorCard; getMajorEnrollCount returns its counts as
     * KeyValueSI pairs.
     */
    MajorBasic getMajorBasicInfo(CollegeInterface.MajorCard major) throws Exception;

    List<KeyValueSI> getMajorEnrollCount(CollegeInterface.MajorCard major) throws Exception;

    List<CollegeInterface.UniversityOfMajor> getUniversityOfMajor(CollegeInterface.MajorCard major, int index) throws Exception;

    UniversityDetailEntity getUniversityBaseInfo(UniversityCard university) throws Exception;

    /**
     * Takes the name and code as separate strings rather than a card, as do getUniversityGallery
     * and getAlumnuimEntityList.
     */
    List<UniversityCatalog> getUniversityCatalog(String universityName, String universityCode) throws Exception;

    List<UniversityEnroll> getUniversityEnroll(UniversityCard university) throws Exception;

    List<UniversityEnrollInfo> getUniversityEnrollInfoList(UniversityCard university) throws Exception;

    UniversityGallery getUniversityGallery(String universityName, String universityCode) throws Exception;

    List<AlumnuimEntity> getAlumnuimEntityList(String universityName, String universityCode) throws Exception;
}
