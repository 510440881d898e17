/*
 * Serializable holder of one game session's settings: server addresses and ports, account and coin
 * figures, video and bitrate settings, and the game's mode and payment codes. All fields are
 * public and mutable. Two methods turn the integer codes game_mode and payment_type into Common
 * enums.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.Common.Game_Mode;
import com.tellanor.clientcore.Common.Game_Payment;
import com.tellanor.clientcore.Common;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written as a whole, for example into an Intent
 * extra.
 */
public class GlobalInfo implements Serializable {
	public String client_type;
	public boolean use_mediacodec;
	public boolean use_ffmpeg;
	public boolean use_audio_hard;

	public String op_token;

	public String gs_ip;
	public int gs_tcp_port;
	public int gs_udp_port;

	/**
	 * Fields with non-zero defaults are game_id 1, save_id and serial_id -1, game_fps 30 and
	 * ffmpeg_thread_count 1; all others start at zero, false or null.
	 */
	public int game_id = 1;
	public int gamepack_id;
	public int game_mode;
	public int payment_type;
	public int save_id = -1;
	public int serial_id = -1;
	public String uuid;
	public int account_id;
	public String login_token;
	public String nickname;
	public int left_gift_coin;
	public int left_bought_coin;
	public int total_used_coin;
	public long left_milliseconds;
	public long deadline_time;
	public int video_width;
	public int video_height;
	public int video_bitrate;
	public int game_fps = 30;
	public int h264_profile;
	public int sound_volume;
	public int speed_limit;
	public int low_bitrate;
	public int mid_bitrate;
	public int high_bitrate;
	public int max_player;
	public int gsm_id;
	public int gs_id;

	public String gsm_token;
	public int is_leftover;

	public String gsm_ip;
	public int gsm_port;
	public int axis_x;
	public int axis_y;
	public int axis_w;
	public int axis_h;
	public int price;
	public String gameName;
	public int ffmpeg_thread_count = 1;
	public int gameType;
	public int ver;

	/**
	 * Codes 1 to 4 map to the four modes; any other value, including 0, falls back to
	 * Single_Player_Single_Save, the same as code 1. For example, 3 gives Multi_Player_Single_Save
	 * and 7 gives Single_Player_Single_Save.
	 */
	public Common.Game_Mode getGameMode() {
		Common.Game_Mode mode = Common.Game_Mode.Single_Player_Single_Save;
		switch (game_mode) {
		case 1:
			mode = Common.Game_Mode.Single_Player_Single_Save;
			break;
		case 2:
			mode = Common.Game_Mode.Single_Player_No_Save;
			break;
		case 3:
			mode = Common.Game_Mode.Multi_Player_Single_Save;
			break;
		case 4:
			mode = Common.Game_Mode.Multi_Player_No_Save;
			break;
		}
		return mode;
	}

	/**
	 * Codes 0 to 5 map to six payment types; any other value, such as -1 or 6, falls back to
	 * Run_Charge, the same as code 2.
	 */
	public Common.Game_Payment getPaymentType() {
		Common.Game_Payment type = Common.Game_Payment.Run_Charge;
		switch (payment_type) {
		case 0:
			type = Common.Game_Payment.Trial;
			break;
		case 1:
			type = Common.Game_Payment.Arcade_Coin;
			break;
		case 2:
			type = Common.Game_Payment.Run_Charge;
			break;
		case 3:
			type = Common.Game_Payment.Time_Charge;
			break;
		case 4:
			type = Common.Game_Payment.SubScription;
			break;
		case 5:
			type = Common.Game_Payment.Digit_Copy;
			break;
		}
		return type;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order except ffmpeg_thread_count, and shows game_mode
		// and payment_type as raw integers rather than enums.
		return "GlobalInfo [client_type=" + client_type + ", use_mediacodec="
				+ use_mediacodec + ", use_ffmpeg=" + use_ffmpeg
				+ ", use_audio_hard=" + use_audio_hard + ", op_token="
				+ op_token + ", gs_ip=" + gs_ip + ", gs_tcp_port="
				+ gs_tcp_port + ", gs_udp_port=" + gs_udp_port + ", game_id="
				+ game_id + ", gamepack_id=" + gamepack_id + ", game_mode="
				+ game_mode + ", payment_type=" + payment_type + ", save_id="
				+ save_id + ", serial_id=" + serial_id + ", uuid=" + uuid
				+ ", account_id=" + account_id + ", login_token="
				+ login_token + ", nickname=" + nickname + ", left_gift_coin="
				+ left_gift_coin + ", left_bought_coin=" + left_bought_coin
				+ ", total_used_coin=" + total_used_coin
				+ ", left_milliseconds=" + left_milliseconds
				+ ", deadline_time=" + deadline_time + ", video_width="
				+ video_width + ", video_height=" + video_height
				+ ", video_bitrate=" + video_bitrate + ", game_fps="
				+ game_fps + ", h264_profile=" + h264_profile
				+ ", sound_volume=" + sound_volume + ", speed_limit="
				+ speed_limit + ", low_bitrate=" + low_bitrate
				+ ", mid_bitrate=" + mid_bitrate + ", high_bitrate="
				+ high_bitrate + ", max_player=" + max_player + ", gsm_id="
				+ gsm_id + ", gs_id=" + gs_id + ", gsm_token=" + gsm_token
				+ ", is_leftover=" + is_leftover + ", gsm_ip=" + gsm_ip
				+ ", gsm_port=" + gsm_port + ", axis_x=" + axis_x
				+ ", axis_y=" + axis_y + ", axis_w=" + axis_w + ", axis_h="
				+ axis_h + ", price=" + price + ", gameName=" + gameName
				+ ", gameType=" + gameType + ", ver=" + ver + "]";
	}

}
