package com.baijiayun.livecore.models.file.cloudfile;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/** A file or folder of the user's cloud disk. */
public class LPCloudFileModel extends LPDataModel {
    @SerializedName("file_id")
    public String fileId;
    public String name;
    public String ext;
    @SerializedName("is_dir")
    public boolean isDir;

    public String getName() {
        return name;
    }
}
