package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * What CustomUserDialog shows: a logo (resource id first, else an http url), a title, a text and
 * the texts of its two buttons. Empty fields keep the layout's defaults.
 */
public class CustomUserModel implements Serializable {
    public int logoResId;
    public String logoUrl;
    public String title;
    public String content;
    public String positiveText;
    public String navigateText;
}
