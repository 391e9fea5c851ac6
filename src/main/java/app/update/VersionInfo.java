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

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
