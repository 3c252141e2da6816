/*
 * Keeps a bounded list of recent npf files, each paired with an output directory; every insert
 * first trims entries from the tail, so the list holds at most NUM_OF_RECENT entries afterwards.
 * Lookups and removals compare paths ignoring case.
 */
package com.elnerix.ncftools.ui.gui;

import java.util.ArrayList;

public class RecentFileManager {
    public static final int NUM_OF_RECENT = 10;
    private ArrayList<RecentFile> recentArr;

    public RecentFileManager(){
        recentArr = new ArrayList<RecentFile>();
    }

    public RecentFileManager(ArrayList<RecentFile> arr){
        recentArr = arr;
    }

    public int getNumOfRecents(){
        return recentArr.size();
    }

    public ArrayList<RecentFile> getRecentArr(){
        return recentArr;
    }

    public void setRecentArr(ArrayList<RecentFile> arr){
        recentArr = arr;
    }

    public void insertRecentBegin(RecentFile f){
        // Drops tail entries until nine remain, so a full list of ten loses its last entry and
        // ends at ten again.
        while (recentArr.size() > NUM_OF_RECENT - 1){
            recentArr.remove(recentArr.size() - 1);
        }
        recentArr.add(0, f);
    }

    public void insertRecentEnd(RecentFile f){
        while (recentArr.size() > NUM_OF_RECENT - 1){
            recentArr.remove(recentArr.size() - 1);
        }
        recentArr.add(recentArr.size(), f);
    }

    /**
     * Indexes of NUM_OF_RECENT or more are ignored; otherwise index must lie between zero and the
     * trimmed size, or add throws.
     */
    public void insertRecentAt(RecentFile f, int index){
        if (index < NUM_OF_RECENT){
            while (recentArr.size() > NUM_OF_RECENT - 1){
                recentArr.remove(recentArr.size() - 1);
            }
            recentArr.add(index, f);
        }
    }

    public RecentFile getRecentAt(int index){
        return recentArr.get(index);
    }

    public void removeRecentAt(int index){
        recentArr.remove(index);
    }


    /**
     * Returns the first matching entry, or null.
     */
    public RecentFile getRecentByNpf(String npf){
        for (RecentFile f : recentArr){
            if (f.getNpfFile().equalsIgnoreCase(npf)){
                return f;
            }
        }
        return null;
    }

    public void removeRecentByNpf(String npf){
        RecentFile toRM = null;
        // The loop keeps overwriting toRM, so the last match is removed.
        for (RecentFile f : recentArr){
            if (f.getNpfFile().equalsIgnoreCase(npf)){
                toRM = f;
            }
        }
        if (toRM != null){
            recentArr.remove(toRM);
        }
    }


    public void removeRecent(RecentFile f){
        RecentFile toRM = null;
        for (RecentFile r : recentArr){
            // Both paths must match, ignoring case.
            if (r.getNpfFile().equalsIgnoreCase(f.getNpfFile())
                    && r.getOutDir().equalsIgnoreCase(f.getOutDir())){
                toRM = r;
            }
        }
        if (toRM != null){
            recentArr.remove(toRM);
        }
    }
}
