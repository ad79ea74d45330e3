package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.List;

/**
 * Unknown keys are ignored. Every String getter passes its field through ErrorLogger.format, and
 * the setters store raw values. Because Jackson writes through the getters, serialised JSON holds
 * formatted text, and writing the same object out again formats it once more.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VIPShowInformationModel {
    private String deadLine;
    private String examplePictureOfMajor;
    private String examplePictureOfVolunteerReport;
    private List<String> functionOfVip;
    private List<String> instructionOfVip;
    private String introduceOfMajor;
    private String introduceOfVolunteerReport;
    /**
     * price is a String, so any arithmetic needs it parsed first.
     */
    private String price;

    /**
     * 返回经 ErrorLogger.format 处理之后的 deadLine
     *
     * @see VIPShowInformationModel#deadLine
     */
    public String getDeadLine() {
        return ErrorLogger.format(this.deadLine);
    }

    /**
     * 返回经 ErrorLogger.format 处理之后的 examplePictureOfMajor
     *
     * @see VIPShowInformationModel#examplePictureOfMajor
     */
    public String getExamplePictureOfMajor() {
        return ErrorLogger.format(this.examplePictureOfMajor);
    }

    /**
     * 返回经 ErrorLogger.format 处理之后的 examplePictureOfVolunteerReport
     *
     * @see VIPShowInformationModel#examplePictureOfVolunteerReport
     */
    public String getExamplePictureOfVolunteerReport() {
        return ErrorLogger.format(this.examplePictureOfVolunteerReport);
    }

    /**
     * getter method
     *
     * @see VIPShowInformationModel#functionOfVip
     */
    public List<String> getFunctionOfVip() {
        // The two lists bypass ErrorLogger.format and are returned as stored, null included.
        return this.functionOfVip;
    }

    /**
     * getter method
     *
     * @see VIPShowInformationModel#instructionOfVip
     */
    public List<String> getInstructionOfVip() {
        return this.instructionOfVip;
    }

    /**
     * 返回经 ErrorLogger.format 处理之后的 introduceOfMajor
     *
     * @see VIPShowInformationModel#introduceOfMajor
     */
    public String getIntroduceOfMajor() {
        return ErrorLogger.format(this.introduceOfMajor);
    }

    /**
     * 返回经 ErrorLogger.format 处理之后的 introduceOfVolunteerReport
     *
     * @see VIPShowInformationModel#introduceOfVolunteerReport
     */
    public String getIntroduceOfVolunteerReport() {
        return ErrorLogger.format(this.introduceOfVolunteerReport);
    }

    /**
     * 返回经 ErrorLogger.format 处理之后的 price
     *
     * @see VIPShowInformationModel#price
     */
    public String getPrice() {
        return ErrorLogger.format(this.price);
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#deadLine
     */
    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#examplePictureOfMajor
     */
    public void setExamplePictureOfMajor(String examplePictureOfMajor) {
        this.examplePictureOfMajor = examplePictureOfMajor;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#examplePictureOfVolunteerReport
     */
    public void setExamplePictureOfVolunteerReport(String examplePictureOfVolunteerReport) {
        this.examplePictureOfVolunteerReport = examplePictureOfVolunteerReport;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#functionOfVip
     */
    public void setFunctionOfVip(List<String> functionOfVip) {
        this.functionOfVip = functionOfVip;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#instructionOfVip
     */
    public void setInstructionOfVip(List<String> instructionOfVip) {
        this.instructionOfVip = instructionOfVip;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#introduceOfMajor
     */
    public void setIntroduceOfMajor(String introduceOfMajor) {
        this.introduceOfMajor = introduceOfMajor;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#introduceOfVolunteerReport
     */
    public void setIntroduceOfVolunteerReport(String introduceOfVolunteerReport) {
        this.introduceOfVolunteerReport = introduceOfVolunteerReport;
    }

    /**
     * setter method
     *
     * @see VIPShowInformationModel#price
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
