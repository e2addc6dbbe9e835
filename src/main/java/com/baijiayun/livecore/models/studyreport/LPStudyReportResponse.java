/*
 * Nests the study report JSON as report, then report_data, then room_img; each level may be null
 * if its key is absent.
 */
package com.baijiayun.livecore.models.studyreport;

import com.google.gson.annotations.SerializedName;

public class LPStudyReportResponse {

    @SerializedName("report")
    public Report report;

    public static class Report {

        @SerializedName("report_data")
        public ReportData reportData;

        /**
         * This whiteboard URL sits beside report_data, not inside the room_img info.
         */
        @SerializedName("whiteboard_url")
        public String whiteboardUrl;
    }

    public static class ReportData {

        @SerializedName("room_img")
        public LPStudyReportInfo roomImg;
    }

}
