/*
 * Holds four job figures set once by the constructor, with getters only. All four are Strings,
 * including ranking and pay, so they are kept as text, and any number inside must be parsed by the
 * reader. The class is not Serializable.
 */
package com.talletia.bestwill.bean;

/**
 * The job figures of a major: its salary ranking, average pay, and the industry and city that ask
 * for it most.
 */
public class MajorJobsBasic {
    private String jobRanking;
    private String averagePay;
    private String industry;
    private String city;

    public MajorJobsBasic(String jobRanking, String averagePay, String industry, String city) {
        this.jobRanking = jobRanking;
        this.averagePay = averagePay;
        this.industry = industry;
        this.city = city;
    }

    public String getJobRanking() {
        return jobRanking;
    }

    public String getAveragePay() {
        return averagePay;
    }

    public String getIndustry() {
        return industry;
    }

    public String getCity() {
        return city;
    }
}
