package cn.tellanor.client.entity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏详情 - game_info___game, game_info_ex___game
 */
public class GameDetailEntity extends GameEntity {
	private String desc;// 游戏描述
	private String control_pic;// 操作说明图
	private String room_pic;// 房主操作说明图
	private List<GameDetailPicEntity> pics;// 截图
	private List<CategoryEntity> cats;// 所属分类
	private int gamepack_id;// 游戏包ID
	private int single_pack_id;// 单款游戏包ID
	private long left_trial_time;// 剩余试玩时间(秒)
	private int def_video_width;// 默认分辨率
	private int def_video_height;
	private int low_bitrate;// 码率
	private int mid_bitrate;
	private int high_bitrate;
	private int onsale_save_count;// 在售存档数
	private double buy_ratio;// VIP购买折扣

	/**
	 * 从 game_info_ex 的返回中解析游戏详情
	 */
	public GameDetailEntity parseJSON(JSONObject json) throws JSONException {
		return JSON.parseObject(json.getJSONObject("game").toString(), GameDetailEntity.class);
	}

	public double getBuy_ratio() {
		return buy_ratio;
	}

	public List<CategoryEntity> getCats() {
		return cats;
	}

	public String getControl_pic() {
		return control_pic;
	}

	public int getDef_video_height() {
		return def_video_height;
	}

	public int getDef_video_width() {
		return def_video_width;
	}

	public String getDesc() {
		return desc;
	}

	public int getGamepack_id() {
		return gamepack_id;
	}

	public int getHigh_bitrate() {
		return high_bitrate;
	}

	public long getLeft_trial_time() {
		return left_trial_time;
	}

	public int getLow_bitrate() {
		return low_bitrate;
	}

	public int getMid_bitrate() {
		return mid_bitrate;
	}

	public int getOnsale_save_count() {
		return onsale_save_count;
	}

	public List<GameDetailPicEntity> getPics() {
		return pics;
	}

	public String getRoom_pic() {
		return room_pic;
	}

	public int getSingle_pack_id() {
		return single_pack_id;
	}

	public void setBuy_ratio(double buy_ratio) {
		this.buy_ratio = buy_ratio;
	}

	public void setCats(List<CategoryEntity> cats) {
		this.cats = cats;
	}

	public void setControl_pic(String control_pic) {
		this.control_pic = control_pic;
	}

	public void setDef_video_height(int def_video_height) {
		this.def_video_height = def_video_height;
	}

	public void setDef_video_width(int def_video_width) {
		this.def_video_width = def_video_width;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setGamepack_id(int gamepack_id) {
		this.gamepack_id = gamepack_id;
	}

	public void setHigh_bitrate(int high_bitrate) {
		this.high_bitrate = high_bitrate;
	}

	public void setLeft_trial_time(long left_trial_time) {
		this.left_trial_time = left_trial_time;
	}

	public void setLow_bitrate(int low_bitrate) {
		this.low_bitrate = low_bitrate;
	}

	public void setMid_bitrate(int mid_bitrate) {
		this.mid_bitrate = mid_bitrate;
	}

	public void setOnsale_save_count(int onsale_save_count) {
		this.onsale_save_count = onsale_save_count;
	}

	public void setPics(List<GameDetailPicEntity> pics) {
		this.pics = pics;
	}

	public void setRoom_pic(String room_pic) {
		this.room_pic = room_pic;
	}

	public void setSingle_pack_id(int single_pack_id) {
		this.single_pack_id = single_pack_id;
	}
}
