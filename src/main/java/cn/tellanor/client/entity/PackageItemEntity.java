/*
 * Describes one package with its name, status, summary, cover picture, deadline and expiry state,
 * plus the games and charge points it contains. Accessors store and return values unchanged, and
 * both lists are kept by reference.
 */
package cn.tellanor.client.entity;

import java.util.List;

/**
 *套餐列表项
 */
public class PackageItemEntity {
    private String pack_name;//string 套餐名字
    private long create_time;//long 创建时间
    private int status;//int 套餐状态
    private String summary;//str 套餐描述
    /**
     * deadline_time reads 0 until setDeadline_time is called.
     */
    private long deadline_time;//long 道具截止时间
    /**
     * Starts at 1, the same default GameEntity uses for its own expired field, so an unset package
     * and an unset game report the same value.
     */
    private int expired=1;//int 道具失效状态
    private String head_pic;//str 套餐封面地址
    /**
     * Each element is a GameEntity, so toString of this package also prints every game's full
     * field list.
     */
    private List<GameEntity> games;//array 游戏列表
    private List<ChargePointsEntity> chargepoints;//array 充值点信息列表

    public List<ChargePointsEntity> getChargepoints() {
        return chargepoints;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getDeadline_time() {
        return deadline_time;
    }

    public int getExpired() {
        return expired;
    }

    public List<GameEntity> getGames() {
        return games;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getPack_name() {
        return pack_name;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public void setChargepoints(List<ChargePointsEntity> chargepoints) {
        this.chargepoints = chargepoints;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDeadline_time(long deadline_time) {
        this.deadline_time = deadline_time;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setGames(List<GameEntity> games) {
        this.games = games;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Uses a bracketed format without quoting strings, unlike the other entities, so a null
     * summary prints as summary=null.
     */
    @Override
    public String toString() {
        return "PackageItemEntity [pack_name=" + pack_name + ", create_time=" + create_time + ", status=" + status + ", summary=" + summary + ", deadline_time=" + deadline_time + ", expired=" + expired + ", head_pic=" + head_pic + ", games=" + games + ", chargepoints=" + chargepoints + "]";
    }
}
