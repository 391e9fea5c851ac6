/*
 * Update information read from the version-check reply. There are no setters or constructor
 * arguments, so the fields are filled only by JSON deserialisation. Strings stay null when absent,
 * and booleans stay false.
 */
package app.update;

import java.io.Serializable;

/**
 * 版本更新信息(服务端返回)
 */
public class VersionInfo implements Serializable {
    /** 最新版本号 */
    private String version;
    /** 更新说明 */
    private String remark;
    /** 安装包下载地址 */
    private String downloadUrl;
    /** 是否强制更新 */
    private boolean forcedUpgrade;
    /** 安装包大小 */
    private String size;
    /** 是否有可用的更新 */
    private boolean enabled;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public String getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
