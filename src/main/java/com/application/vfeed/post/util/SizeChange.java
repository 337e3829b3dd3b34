/*
 * Turns a byte count into whole Gb, Mb, Kb or b, rounding down. 1536 gives "1 Kb".
 */
package com.application.vfeed.post.util;

public class SizeChange {
    public String get(long size){
        // The comparisons are strict, so exactly 1024 stays "1024 b".
        if(size>1073741824){
            return String.valueOf(size/1073741824)+" Gb";
        }else if(size>1048576){
        return String.valueOf(size/1048576)+" Mb";
        }else if(size>1024){
        return String.valueOf(size/1024)+" Kb";
        }else {
            return String.valueOf(size+" b");
        }
    }

}
