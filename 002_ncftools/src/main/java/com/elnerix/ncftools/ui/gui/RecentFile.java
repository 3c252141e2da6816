package com.elnerix.ncftools.ui.gui;

/**
 * data type to contain a recent used file
 */
public class RecentFile {
    private String npfFile;
    private String outDir;

    /**
     * Both fields stay null until the setters are called.
     */
    public RecentFile(){
    }

    public RecentFile(String npf, String out){
        this.npfFile = npf;
        this.outDir  = out;
    }

    /**
     * @return the npfFile
     */
    public String getNpfFile() {
        return npfFile;
    }

    /**
     * @param npfFile the npfFile to set
     */
    public void setNpfFile(String npfFile) {
        this.npfFile = npfFile;
    }

    /**
     * @return the outDir
     */
    public String getOutDir() {
        return outDir;
    }

    /**
     * @param outDir the outDir to set
     */
    public void setOutDir(String outDir) {
        this.outDir = outDir;
    }

    @Override
    public String toString(){
        // Joins both paths, e.g. "a.npf--->out"; a null field prints as "null".
        return npfFile + "--->" + outDir;
    }
}
