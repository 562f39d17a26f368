/*
 * Holds the automatic-update scheduling choices as plain fields with getters and setters, plus
 * public string constants for days, update categories, actions and intervals. No method validates
 * a value or links a constant to a field, so callers decide which constant goes with which
 * setting.
 */
package com.ibm.swdagent.beans;

public class SchedulerSettings {
    private boolean enableAutomaticUpdate;
    private String searchUpdatesType;
    private int frequency;
    private String interval;
    private String runAt;
    private String notifyOptions;
   
    /**
     * Each constant is built with new String, so it is a distinct object from the equal literal;
     * compare against these with equals, because == against a literal such as "MONDAY" gives
     * false.
     */
    public static final String MONDAY = new String("MONDAY");
    public static final String TUESDAY = new String("TUESDAY");
    public static final String WEDNESDAY = new String("WEDNESDAY");
    public static final String THURSDAY = new String("THURSDAY");
    public static final String FRIDAY = new String("FRIDAY");
    public static final String SATURDAY = new String("SATURDAY");
    public static final String SUNDAY = new String("SUNDAY");
    
    public static final String CRITICAL = new String("CRITICAL");
    public static final String RECOMMENDED = new String("RECOMMENDED");
    public static final String ALL = new String("ALL");
    
    public static final String DOWNLOADANDINSTALL = new String("DownloadAndInstall");
    public static final String DOWNLOAD = new String("Download");
    public static final String NOTIFY = new String("Notify");
    
    public static final String WEEKLY = new String("WEEKLY");
    public static final String MONTHLY = new String("MONTHLY");
    public static final String NEVER = new String("NEVER");
    
    
    /**
     * Automatic updates are off by default, because the boolean field starts false.
     */
    public boolean getEnableAutomaticUpdate() {
        return this.enableAutomaticUpdate;
    }
    
    public void setEnableAutomaticUpdate(boolean b) {
        this.enableAutomaticUpdate = b;
    }
    
    public String getSearchUpdateType() {
        return this.searchUpdatesType;
    }
    
    public void setSearchUpdateType(String s) {
        this.searchUpdatesType = s;
    }
    
    /**
     * Frequency starts at 0 when never set, and no range is enforced here.
     */
    public int getFrequency() {
        return this.frequency;
    }
    
    public void setFrequency(int f) {
        this.frequency = f;
    }
    
    public String getInterval() {
        return this.interval;
        
    }
    
    public void setInterval(String i) {
        this.interval = i;
        
    }
    
    public String getRunAt() {
        return this.runAt;
    }
    
    public void setRunAt(String r) {
        this.runAt = r;
    }
    
    public String getNotifyOptions() {
        return this.notifyOptions;
    }
    
    public void setNotifyOptions(String n) {
        this.notifyOptions = n;
    }
}
