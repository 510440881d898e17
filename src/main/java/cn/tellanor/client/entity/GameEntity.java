/*
 * Serializable record of one game as used in game lists and game detail, holding ids, cost, level
 * limits, timing values and its charge point list. Each field has a plain getter and setter that
 * stores or returns the value unchanged with no validation, and toString joins all of them into
 * one line. Several fields start with non-zero defaults, so an instance built without any setter
 * calls already reports is_wait 1, expired 1 and action 3.
 */
package cn.tellanor.client.entity;

import java.io.Serializable;
import java.util.List;

//游戏列表 游戏详情 - gamelist___gamedetail___game
public class GameEntity implements Serializable {
    // 游戏ID
    private int game_id;
    // 游戏类别
    private int category;
    // 游戏名称
    private String game_name;
    // 金币消耗
    private int coin = 0;
    // 最大操作人数
    private int max_player;
    // 游戏状态
    private int status;
    // 游戏等级
    private int level;
    // VIP等级
    private int vip_level;
    // 是否可以存档
    private int save_enabled;
    // 游戏栏题图URL
    private String title_pic;
    // 控制方式
    private int controller;
    // 试玩时间
    private int trial_time;
    // 道具截止时间
    private long deadline_time = 0;
    // 充值点列表
    private List<ChargePointsEntity> chargepoints;
    // 总游玩人数
    private int all_played_user_num = 0;
    // 游戏是否可以排队
    private int is_wait = 1;
    // 游戏道具是否失效
    private int expired= 1;
    // 超级VIP等级，默认为0
    private int svip_level=0;
    // 可用方式，默认为3
    private int action = 3;

    /**
     * Returns 3 until setAction is called, because the field starts at 3 rather than Java's
     * default 0.
     */
    public int getAction() {
        return action;
    }

    public int getAll_played_user_num() {
        return all_played_user_num;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Returns the same list object that was passed to setChargepoints, or null if it was never
     * set; changes made through either reference show in both.
     */
    public List<ChargePointsEntity> getChargepoints() {
        return chargepoints;
    }

    public int getCoin() {
        return coin;
    }

    public int getController() {
        return controller;
    }

    /**
     * deadline_time is a long that starts at 0, so an entity whose deadline was never set reports
     * 0 here.
     */
    public long getDeadline_time() {
        return deadline_time;
    }

    /**
     * Returns 1 until setExpired is called with another value.
     */
    public int getExpired() {
        return expired;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    /**
     * Returns 1 until setIs_wait is called with another value.
     */
    public int getIs_wait() {
        return is_wait;
    }

    public int getLevel() {
        return level;
    }

    public int getMax_player() {
        return max_player;
    }

    public int getSave_enabled() {
        return save_enabled;
    }

    public int getStatus() {
        return status;
    }

    public int getSvip_level() {
        return svip_level;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public int getTrial_time() {
        return trial_time;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAll_played_user_num(int all_played_user_num) {
        this.all_played_user_num = all_played_user_num;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Stores the reference without copying; because the class is Serializable, Java serialization
     * of this entity also writes this list and each of its elements, which then must be
     * serializable too.
     */
    public void setChargepoints(List<ChargePointsEntity> chargepoints) {
        this.chargepoints = chargepoints;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setController(int controller) {
        this.controller = controller;
    }

    public void setDeadline_time(long deadline_time) {
        this.deadline_time = deadline_time;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setIs_wait(int is_wait) {
        this.is_wait = is_wait;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMax_player(int max_player) {
        this.max_player = max_player;
    }

    public void setSave_enabled(int save_enabled) {
        this.save_enabled = save_enabled;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSvip_level(int svip_level) {
        this.svip_level = svip_level;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public void setTrial_time(int trial_time) {
        this.trial_time = trial_time;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * Lists all 19 fields in declaration order, so a newly added field has to be appended here to
     * appear in this output.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the charge point list is printed through the
        // list's own toString, which calls toString on each element, so a null list prints as
        // chargepoints=null.
        return "GameEntity{" +
                "game_id=" + game_id +
                ", category=" + category +
                ", game_name='" + game_name + '\'' +
                ", coin=" + coin +
                ", max_player=" + max_player +
                ", status=" + status +
                ", level=" + level +
                ", vip_level=" + vip_level +
                ", save_enabled=" + save_enabled +
                ", title_pic='" + title_pic + '\'' +
                ", controller=" + controller +
                ", trial_time=" + trial_time +
                ", deadline_time=" + deadline_time +
                ", chargepoints=" + chargepoints +
                ", all_played_user_num=" + all_played_user_num +
                ", is_wait=" + is_wait +
                ", expired=" + expired +
                ", svip_level=" + svip_level +
                ", action=" + action +
                '}';
    }
}
