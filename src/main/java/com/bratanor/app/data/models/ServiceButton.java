/*
 * Serializable holder for the label, tag and integer settings of one service button, so a whole
 * button can travel as a single serialized value; it has no logic beyond its getters and setters.
 */
package com.bratanor.app.data.models;

import java.io.Serializable;

/**
 * Every field starts at the Java default (null strings, zero ints) until its setter is called, so
 * readers must allow for unset values.
 */
public class ServiceButton implements Serializable {
    private String serviceName;
    private String serviceTag;
    private int serviceType;
    private int serviceimage;
    private int color;

    public int getColor() {
        return color;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getServiceimage() {
        return serviceimage;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceimage(int serviceimage) {
        this.serviceimage = serviceimage;
    }
}
