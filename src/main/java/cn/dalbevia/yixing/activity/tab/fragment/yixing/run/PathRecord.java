/*
 * Holds one trip's track in memory: the start and end fixes, the fixes recorded in between, and
 * summary values kept as text. Fields are filled through the setters and addpoint, with no checks
 * and no derived values.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing.run;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: PathRecord
 * @Description: 一次毅行的轨迹记录（DbAdapter 每个用户存一条）。
 * date / overDate 为 "yyyy-MM-dd HH:mm:ss"，over 为 "1" 表示已结束。
 */
public class PathRecord {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private AMapLocation startpoint;
    private AMapLocation endpoint;
    /**
     * Starts empty rather than null, so addpoint works on a fresh record. Points keep the order in
     * which they were added.
     */
    private List<AMapLocation> pathline = new ArrayList<>();
    /**
     * Distance, duration and average speed are stored as given; nothing here parses them or
     * computes them from the path points.
     */
    private String distance;
    private String duration;
    private String averagespeed;
    private String date;
    private String over;
    private String overDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AMapLocation getStartpoint() {
        return startpoint;
    }

    public void setStartpoint(AMapLocation startpoint) {
        this.startpoint = startpoint;
    }

    public AMapLocation getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(AMapLocation endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * 新建的记录也不为 null
     */
    public List<AMapLocation> getPathline() {
        // Returns the record's own list, not a copy, so edits made through it change this record.
        return pathline;
    }

    /**
     * Appends without checks, so null or repeated fixes are stored as passed.
     */
    public void addpoint(AMapLocation point) {
        pathline.add(point);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAveragespeed() {
        return averagespeed;
    }

    public void setAveragespeed(String averagespeed) {
        this.averagespeed = averagespeed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }
}
