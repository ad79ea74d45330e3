/*
 * Keeps two string sets, one for science and one for arts batch lines, each created empty along
 * with the object.
 */
package com.talletia.bestwilldata.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * 功能描述:最新批次线，理科 艺术
 * 
 * 
 */
public class EnrollBatchScoreNewest implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    private Set<String> batchScoreSci = new HashSet<String>();
    
    private Set<String> batchScoreArts = new HashSet<String>();
    
    /**
     * 构造函数
     */
    public EnrollBatchScoreNewest()
    {
    }
    
    /**
     * getBatchScoreArts:(批次线，艺术)
     */
    public Set<String> getBatchScoreArts()
    {
        // Returns the live set, so changes the caller makes affect this object.
        return batchScoreArts;
    }
    
    /**
     * getBatchScoreSci:(批次线，理科)
     */
    public Set<String> getBatchScoreSci()
    {
        return batchScoreSci;
    }
    
    /**
     * @param batchScoreArts 追加到batchScoreArts
     */
    public void setBatchScoreArts(Set<String> batchScoreArts)
    {
        // Adds to the existing set rather than replacing it, so repeated calls accumulate values
        // and duplicates collapse into one; a null argument makes addAll throw
        // NullPointerException.
        this.batchScoreArts.addAll(batchScoreArts);
    }
    
    /**
     * @param batchScoreSci 追加到batchScoreSci
     */
    public void setBatchScoreSci(Set<String> batchScoreSci)
    {
        this.batchScoreSci.addAll(batchScoreSci);
    }
}
