package com.tellanor.clientcore;

/**
 * These are input code tables and holders for mouse, keyboard and gamepad state.
 */
public final class InputDev {
	
	public enum Mouse{		
		/**
		 * These values start at 0x0200, which is above every KeyCode value including KEY_END, so
		 * the two sets do not overlap.
		 */
		MOUSE_LEFT(0x0200), 
		MOUSE_MID (0x0201), 
		MOUSE_RIGHT(0x0202);
		
		public final int value;
		
		private Mouse(int key){
			value = key;
		}
	}	
	
	public enum Action {
		/**
		 * The values start at 1, so 0 is not a valid action value.
		 */
		DEFAULT(0x0001),
		DOWN(0x0002),
		UP(0x0003);
		
		public final int value;
		
		private Action(int key){
			value = key;
		}
	}
	
	
	/**
	 * 多按键(Xinput) 控制器
	 */
	public final static class XinputNew{
		/**
		 * 虚拟按键独立码
		 */
		public enum KeyCode{
		    /**
		     * Each value is a single distinct bit, so buttons can be combined with OR and tested
		     * with AND.
		     */
		    XINPUT_GAMEPAD_DPAD_UP          (0x0001),
	        XINPUT_GAMEPAD_DPAD_DOWN        (0x0002),
		    XINPUT_GAMEPAD_DPAD_LEFT        (0x0004),
		    XINPUT_GAMEPAD_DPAD_RIGHT       (0x0008),
		    XINPUT_GAMEPAD_START            (0x0010),
		    XINPUT_GAMEPAD_BACK             (0x0020),
		    XINPUT_GAMEPAD_LEFT_THUMB       (0x0040),
		    XINPUT_GAMEPAD_RIGHT_THUMB      (0x0080),
		    XINPUT_GAMEPAD_LEFT_SHOULDER    (0x0100),
		    XINPUT_GAMEPAD_RIGHT_SHOULDER   (0x0200),
		    /**
		     * The trigger bits sit above the 16-bit range used by the other buttons. They need the
		     * int width of _value, and a short would drop them.
		     */
		    XINPUT_GAMEPAD_LEFT_TRIGGER     (0x100000),
		    XINPUT_GAMEPAD_RIGHT_TRIGGER    (0x200000),
		    XINPUT_GAMEPAD_A                (0x1000),
		    XINPUT_GAMEPAD_B                (0x2000),
		    XINPUT_GAMEPAD_X                (0x4000),
	        XINPUT_GAMEPAD_Y                (0x8000);
			
			public final int value;
			
			private KeyCode(int key){
				this.value = key;
			}
		}
			
		/**
		 * 手柄按键集合
		 */
		public static final class XinputButtons {
			/**
			 * This holds the bit set of buttons held now, one KeyCode bit per button, so several
			 * can be set at once.
			 */
			private int _value = 0;
			/**
			 * This holds each key's bit as it was before that key's most recent PushFlag or
			 * ClearFlag. It is not a whole snapshot of the earlier state.
			 */
			private int _LastValue = 0;
			
			public XinputButtons(){}
			
			@Override
			public String toString(){
				return "XinputButtons [_value=" + _value
					+ ", _LastValue=" + _LastValue
					+ "]";
			}
			
			/**
			 * 获取手柄当前的键状态码
			 * @return 按键状态码
			 */
			public int Value(){
				return _value;
			}
			
			//获取按键和上次的异动信息
			public Action GetButtonAction(KeyCode key){
				// The key must not be null, because its value is read here before Contain gets a
				// chance to reject a null.
				int k = key.value;
				// hasF1 is whether this key's bit was set in the previous state, and hasF2 is
				// whether it is set now.
				boolean hasF1 = (_LastValue & k) == k ? true : false,
						hasF2 = Contain(key);
				
				// The key was released if the bit went from set to clear, pressed if it went from
				// clear to set, and DEFAULT if it did not change. For example, last 0x1000 and now
				// 0 for A (0x1000) gives UP.
				return hasF1 != hasF2	? hasF1 ? Action.UP : Action.DOWN
						 				: Action.DEFAULT; 
			}
			
			/** 直接压入操作码 */
			public void PushFlag(KeyCode key){
				// This must run before _value changes, so that _LastValue takes this key's old
				// bit. Other bits in _LastValue are kept, so each key compares against its own
				// last push or clear. If it ran after the change, every call would read as
				// DEFAULT.
				_LastValue = key != null ? (_LastValue & ~key.value) | (_value & key.value) : _value;
				// With a null key, _LastValue becomes a copy of the whole current state and _value
				// is left as it is. After that, every key reads DEFAULT until it changes.
				if (key != null){
					_value |= key.value;
				}
			}
			
			/** 直接消除操作码 */
			public void ClearFlag(KeyCode key){
				// This keeps the same ordering rule as PushFlag. The old bit of this key is saved
				// into _LastValue before it is cleared.
				_LastValue = key != null ? (_LastValue & ~key.value) | (_value & key.value) : _value;
				if (key != null){
					_value &= ~key.value;
				}
			}
			
			/**
			 * This sets the key if on is true and clears it otherwise. Each call moves that key's
			 * old bit into _LastValue.
			 */
			public void Macro(boolean on, KeyCode key){
				if (on){
					PushFlag(key);
				}else{
					ClearFlag(key);
				}
			}
			
			/**
			 * 查询是否含有一个或组合的按键
			 * @param key 按键码
			 * @return 是否含有(true)
			 */
			public boolean Contain(KeyCode key){
				// This is true only if every bit of the key is set, and false for a null key.
				// Other held buttons do not matter here.
				return key != null && (_value & key.value) == key.value;
			}
			
			/**
			 * 查询是否<b>只含</b>该或这些按键的组合
			 * @param key 按键码
			 * @return 是否只含有
			 */
			public boolean OnlyContain(KeyCode key){
				// This is true only if the held set equals the key exactly. Any other button held
				// at the same time makes it false.
				return key != null && _value == key.value;
			}
		}		
		
		/** 左右空转或液压手柄的触发器(左扳机+右扳机) */
		public short sLeftTrigger = 0 , sRightTrigger = 0;
	    /** 左摇杆x/y轴 */
		public short sThumbLX = 0 , sThumbLY = 0;
	    /** 右摇杆 x/y轴 */
		public short sThumbRX = 0 , sThumbRY = 0;
	    
	    /** 手柄按键集合 */
		public XinputButtons sButtons = new XinputButtons();
		
		public XinputNew(){}
		
		@Override
		public String toString() {
			return "XinputNew [sButtons=" + sButtons
						+ ", sLeftTrigger=" + sLeftTrigger
						+ ", sRightTrigger=" + sRightTrigger
						+ ", sThumbLX=" + sThumbLX
						+ ", sThumbLY=" + sThumbLY
						+ ", sThumbRX=" + sThumbRX
						+ ", sThumbRY=" + sThumbRY
						+ "]";
		}
	}

	/**
	 * Buttons here are a plain int with no earlier state, so press and release edges cannot be
	 * found from this type alone.
	 */
	public static final class Xinput {
	    /** 虚拟按键独立码 */
		public int sButtons = 0;
	    /** 左右空转或液压手柄的触发器(左扳机+右扳机) */
		public short sLeftTrigger = 0, sRightTrigger = 0;
	    /** 左摇杆x/y轴 */
		public short sThumbLX = 0, sThumbLY = 0;
	    /** 右摇杆 x/y轴 */
		public short sThumbRX = 0, sThumbRY = 0;
		
		public Xinput(){}
		
		@Override
		public String toString() {
			return "Xinput [sButtons=" + sButtons
						+ ", sLeftTrigger=" + sLeftTrigger
						+ ", sRightTrigger=" + sRightTrigger
						+ ", sThumbLX=" + sThumbLX
						+ ", sThumbLY=" + sThumbLY
						+ ", sThumbRX=" + sThumbRX
						+ ", sThumbRY=" + sThumbRY
						+ "]";
		} 
	}

	/**
	 * Declaration order does not follow value order, and KEY_BEGIN is not declared first.
	 * ordinal() and values() order therefore cannot stand in for the code value.
	 */
	public enum KeyCode {		
		KEY_VK_BACK          		 (0x08),
		KEY_VK_TAB        			 (0x09),
		/**
		 * (0x0D),
		 * SET_BIT RETURN
		 */
		KEY_VK_RETURN	             (0x0D),
		KEY_VK_PAUSE		         (0x13),
		KEY_VK_CAPITAL	             (0x14),
		KEY_VK_ESCAPE	             (0x1B),
		KEY_VK_SPACE					(0x20),
		KEY_VK_PRIOR					(0x21),
		KEY_VK_NEXT					(0x22),
		KEY_VK_END					(0x23),
		KEY_VK_HOME					(0x24),
		KEY_VK_LEFT					(0x25),
		KEY_VK_UP						(0x26),
		KEY_VK_RIGHT					(0x27),
		KEY_VK_DOWN					(0x28),
		KEY_VK_SNAPSHOT               (0x2C),/* OEM specific              */
		KEY_VK_INSERT					(0x2D),
		KEY_VK_DELETE					(0x2E),
		
		/*
		 * (0x30 - 0x39), 10 bytes
		 * VK_KEY_0,
		 * KEY_DOWN
		 */		
		KEY_KEY_0			         (0x30),
		/**
		 * 0x31,
		 * KEY_DOWN
		 */
		KEY_KEY_1			         (0x31),
		/**
		 * 0x32,
		 * KEY_DOWN
		 */
		KEY_KEY_2			         (0x32),
		/**
		 * 0x33,
		 * KEY_DOWN
		 */
		KEY_KEY_3			         (0x33),
		/**
		 * 0x34,
		 * KEY_DOWN
		 */
		KEY_KEY_4			         (0x34),
		/**
		 * 0x35,
		 * KEY_DOWN
		 */
		KEY_KEY_5			         (0x35),
		/**
		 * 0x36,
		 * KEY_DOWN
		 */
		KEY_KEY_6			         (0x36),
		/**
		 * 0x37,
		 * KEY_DOWN
		 */
		KEY_KEY_7			         (0x37),
		/**
		 * 0x38,
		 * KEY_DOWN
		 */
		KEY_KEY_8			         (0x38),
		/**
		 * 0x39,
		 * KEY_DOWN
		 */
		KEY_KEY_9            		 (0x39),
		/*
		 * (0x3A - 0x40) Undefined
		 * VK_KEY_A,
		 * KEY_DOWN
		 */	
		KEY_KEY_A             		 (0x41),
		/**
		 * KEY_KEY_B,
		 * KEY_DOWN 
		 */
		KEY_KEY_B             		 (0x42),
		KEY_KEY_C            		 (0x43),
		KEY_KEY_D           		 (0x44),
		KEY_KEY_E         			 (0x45),
		KEY_KEY_F            		 (0x46),
		KEY_KEY_G           		 (0x47),
		KEY_KEY_H            		 (0x48),
		KEY_KEY_I          			 (0x49),
		KEY_KEY_J            		 (0x4A),
		KEY_KEY_K           		 (0x4B),
		KEY_KEY_L            		 (0x4C),
		KEY_KEY_M           		 (0x4D),
		KEY_KEY_N           		 (0x4E),
		KEY_KEY_O          			 (0x4F),
		KEY_KEY_P            		 (0x50),
		KEY_KEY_Q             		 (0x51),
		KEY_KEY_R            		 (0x52),
		KEY_KEY_S           		 (0x53),
		KEY_KEY_T            		 (0x54),
		KEY_KEY_U           		 (0x55),
		KEY_KEY_V             		 (0x56),
		KEY_KEY_W           		 (0x57),
		KEY_KEY_X             		 (0x58),
		KEY_KEY_Y          			 (0x59),
		/**
		 * KEY_KEY_Z,
		 * KEY_DOWN 
		 */
		KEY_KEY_Z           		 (0x5A),
		KEY_VK_LWIN           	     (0x5B),
		KEY_VK_RWIN           	     (0x5C),
		/*
		 * 0x60,
		 * KEY_DOWN,
		 * VK_NUMPAD0
		 */				
		KEY_VK_NUMPAD0	             (0x60),
		/*
		 * 0x61,
		 * KEY_DOWN,
		 * VK_NUMPAD1
		 */		
		KEY_VK_NUMPAD1                (0x61),
		/*
		 * 0x62,
		 * KEY_DOWN,
		 * VK_NUMPAD2
		 */				
		KEY_VK_NUMPAD2                (0x62),
		/*
		 * 0x63,
		 * KEY_DOWN,
		 * VK_NUMPAD3
		 */		
		KEY_VK_NUMPAD3                (0x63),
		/*
		 * 0x64,
		 * KEY_DOWN,
		 * VK_NUMPAD4
		 */				
		KEY_VK_NUMPAD4                (0x64),
		/*
		 * 0x65,
		 * KEY_DOWN,
		 * VK_NUMPAD5
		 */				
		KEY_VK_NUMPAD5                (0x65),		
		/*
		 * 0x66,
		 * KEY_DOWN,
		 * VK_NUMPAD6
		 */				
		KEY_VK_NUMPAD6                (0x66),			
		/*
		 * 0x67,
		 * KEY_DOWN,
		 * VK_NUMPAD7
		 */				
		KEY_VK_NUMPAD7                (0x67),						
		/*
		 * 0x68,
		 * KEY_DOWN,
		 * VK_NUMPAD8
		 */				
		KEY_VK_NUMPAD8                (0x68),						
		/*
		 * 0x69,
		 * KEY_DOWN,
		 * VK_NUMPAD9
		 */				
		KEY_VK_NUMPAD9                (0x69),						
		/*
		 * 0x6A,
		 * KEY_DOWN,
		 * VK_MULTIPLY
		 */				
		KEY_VK_MULTIPLY               (0x6A),
		/*
		 * 0x6B,
		 * KEY_DOWN,
		 * VK_ADD
		 */				
		KEY_VK_ADD                    (0x6B),							
		/*
		 * 0x6C,
		 * KEY_DOWN,
		 * VK_SEPARATOR
		 */				
		KEY_VK_SEPARATOR              (0x6C),						
		/*
		 * 0x6D,
		 * KEY_DOWN,
		 * VK_SUBTRACT
		 */				
		KEY_VK_SUBTRACT               (0x6D),							
		/*
		 * 0x6E
		 * KEY_DOWN,
		 * VK_DECIMAL
		 */		
		KEY_VK_DECIMAL                (0x6E),							
		/*
		 * 0x6F
		 * KEY_DOWN,
		 * VK_DIVIDE
		 */				
		KEY_VK_DIVIDE                 (0x6F),						
		/*
		 * 0x70
		 * KEY_DOWN,
		 * VK_F1
		 */				
		KEY_VK_F1                     (0x70),												
		/*
		 * 0x71
		 * KEY_DOWN,
		 * VK_F2
		 */				
		KEY_VK_F2                     (0x71),												
		/*
		 * 0x72
		 * KEY_DOWN,
		 * VK_F3
		 */				
		KEY_VK_F3                     (0x72),							
		/*
		 * 0x73
		 * KEY_DOWN,
		 * VK_F4
		 */				
		KEY_VK_F4                     (0x73),							
		/*
		 * 0x74
		 * KEY_DOWN,
		 * VK_F5
		 */				
		KEY_VK_F5                     (0x74),		
		/*
		 * 0x75
		 * KEY_DOWN,
		 * VK_F6
		 */				
		KEY_VK_F6                     (0x75),		
		/*
		 * 0x76
		 * KEY_DOWN,
		 * VK_F7
		 */				
		KEY_VK_F7                     (0x76),		
		/*
		 * 0x77
		 * KEY_DOWN,
		 * VK_F8
		 */				
		KEY_VK_F8                     (0x77),		
		/*
		 * 0x78
		 * KEY_DOWN,
		 * VK_F9
		 */				
		KEY_VK_F9                     (0x78),		
		/*
		 * 0x79
		 * KEY_DOWN,
		 * VK_F10
		 */				
		KEY_VK_F10                    (0x79),		
		/*
		 * 0x7A
		 * KEY_DOWN,
		 * VK_F11
		 */				
		KEY_VK_F11                    (0x7A),		
		/*
		 * 0x7B
		 * KEY_DOWN,
		 * VK_F12
		 */				
		KEY_VK_F12                    (0x7B),		
		/*
		 * 0x7C
		 * KEY_DOWN,
		 * VK_F13
		 */				
		KEY_VK_F13                    (0x7C),		
		/*
		 * 0x7D
		 * KEY_DOWN,
		 * VK_F14
		 */				
		KEY_VK_F14                    (0x7D),		
		/*
		 * 0x7E
		 * KEY_DOWN,
		 * VK_F15
		 */				
		KEY_VK_F15                    (0x7E),		
		/*
		 * 0x7F
		 * KEY_DOWN,
		 * VK_F16
		 */				
		KEY_VK_F16                    (0x7F),		
		/*
		 * 0x80
		 * KEY_DOWN,
		 * VK_F17
		 */				
		KEY_VK_F17                    (0x80),		
		/*
		 * 0x81
		 * KEY_DOWN,
		 * VK_F18
		 */				
		KEY_VK_F18                    (0x81),		
		/*
		 * 0x82
		 * KEY_DOWN,
		 * VK_F19
		 */				
		KEY_VK_F19                    (0x82),		
		/*
		 * 0x83
		 * KEY_DOWN,
		 * VK_F20
		 */				
		KEY_VK_F20                    (0x83),		
		/*
		 * 0x84
		 * KEY_DOWN,
		 * VK_F21
		 */				
		KEY_VK_F21                    (0x84),		
		/*
		 * 0x85
		 * KEY_DOWN,
		 * VK_F22
		 */				
		KEY_VK_F22                    (0x85),		
		/*
		 * 0x86
		 * KEY_DOWN,
		 * VK_F23
		 */				
		KEY_VK_F23                    (0x86),		
		/*
		 * 0x87
		 * KEY_DOWN,
		 * VK_F24
		 */				
		KEY_VK_F24                    (0x87),		
		/*
		 * (0x88 - 0x8F)
		 * Unassigned
		 */				
		KEY_VK_NUMLOCK	             (0x90),
		KEY_VK_SCROLL	             (0x91),

		KEY_VK_LSHIFT	             (0xA0),
		KEY_VK_RSHIFT	             (0xA1),
		KEY_VK_LCONTROL	             (0xA2),
		KEY_VK_RCONTROL	             (0xA3),
		KEY_VK_LMENU	             (0xA4),
		KEY_VK_RMENU	             (0xA5),
		
		/*
		 * 0xB8 - 0xB9: Reserved
		 */		
		/**
		 * ;
		 * KEY_DOWN
		 */				
		KEY_VK_OEM_1                   (0xBA),
		/*
		 * 0xBB,
		 * KEY_DOWN,
		 * VK_OEM_PLUS,
		 * '+'
		 */				
		KEY_VK_OEM_PLUS               (0xBB),
		/*
		 * 0xBC (0xBC),
		 * KEY_DOWN,
		 * VK_OEM_COMMA,
		 * ,
		 */				
		KEY_VK_OEM_COMMA              (0xBC),		
		/*
		 * 0xBD (0xBD),
		 * KEY_DOWN,
		 * VK_OEM_MINUS,
		 * -
		 */				
		KEY_VK_OEM_MINUS              (0xBD),
		/*
		 * 0xBE,
		 * KEY_DOWN,
		 * VK_OEM_PERIOD
		 */				
		KEY_VK_OEM_PERIOD             (0xBE),
		/*
		 * 0xBF (0xBF),
		 * KEY_DOWN,
		 * VK_OEM_2,
		 * /
		 */				
		KEY_VK_OEM_2                  (0xBF),
		/*
		 * 0xC0,
		 * `
		 * KEY_DOWN,
		 * VK_OEM_3
		 */
		KEY_VK_OEM_3                  (0xC0),
		/*
		 * 0xC1 - 0xDA,			
		 */				
				
		KEY_VK_OEM_4                  (0xDB),  /*  [   */
		KEY_VK_OEM_5                  (0xDC),  /*  \   */
		KEY_VK_OEM_6                  (0xDD),  /*  ]   */
		KEY_VK_OEM_7                  (0xDE),  /*  '   */

		/**
		 * 0 is reserved.
		 */
		KEY_BEGIN                    (0x00),
		/**
		 * VK_LBUTTON,
		 * REAL_STATE
		 */
		KEY_VK_LBUTTON               (0x01),
		/**
		 * VK_RBUTTON,
		 * REAL_STATE
		 */
		KEY_VK_RBUTTON               (0x02),
		KEY_VK_CANCEL                (0x03),
		/**
		 * VK_MBUTTON,
		 * REAL_STATE
		 */
		KEY_VK_MBUTTON	             (0x04),
		KEY_VK_XBUTTON1    	         (0x05),
		KEY_VK_XBUTTON2     		 (0x06),

		KEY_VK_CLEAR                 (0x0C),
		
		KEY_VK_SHIFT		         (0x10),
		KEY_VK_CONTROL		         (0x11),
		KEY_VK_MENU		             (0x12),
		
		/**
		 * KEY_VK_KANA and KEY_VK_HANGUL share 0x15, so a lookup by value cannot tell the two
		 * apart.
		 */
		KEY_VK_KANA		             (0x15),
		KEY_VK_HANGUL		         (0x15),
		KEY_VK_JUNJA		         (0x17),
		KEY_VK_FINAL		         (0x18),
		/**
		 * KEY_VK_HANJA and KEY_VK_KANJI share 0x19, which has the same effect on lookups by value.
		 */
		KEY_VK_HANJA		         (0x19),
		KEY_VK_KANJI		         (0x19),
		
		KEY_VK_CONVERT    	         (0x1C),
		KEY_VK_NONCONVERT	         (0x1D),
		KEY_VK_ACCEPT					(0x1E),
		KEY_VK_MODECHANGE				(0x1F),
		
		KEY_VK_SELECT					(0x29),
		KEY_VK_PRINT                  (0x2A),/* OEM specific              */
		KEY_VK_EXECUTE					(0x2B),
		KEY_VK_HELP					(0x2F),
		
		KEY_VK_APPS                  (0x5D),
		/*
		 * (0x5E) Reserved
		 */		
		KEY_VK_SLEEP 				 (0x5F),
		
		KEY_VK_BROWSER_BACK                   (0xA6),   /* Browser Back key                     */
		KEY_VK_BROWSER_FORWARD                (0xA7),   /* Browser Forward key                  */
		KEY_VK_BROWSER_REFRESH                (0xA8),   /* Browser Refresh key                  */
		KEY_VK_BROWSER_STOP                   (0xA9),   /* Browser Stop key                     */
		KEY_VK_BROWSER_SEARCH                 (0xAA),   /* Browser Search key                   */
		KEY_VK_BROWSER_FAVORITES              (0xAB),   /* Browser Favorites key                */
		KEY_VK_BROWSER_HOME                   (0xAC),   /* Browser Start and Home key           */

		KEY_VK_VOLUME_MUT                     (0xAD),   /* Volume Mute key                      */
		KEY_VK_VOLUME_DOWN                    (0xAE),   /* Volume Down key                      */
		KEY_VK_VOLUME_UP                      (0xAF),   /* Volume Up key                        */
		KEY_VK_MEDIA_NEXT_TRACK               (0xB0),   /* Next Track key                       */
		KEY_VK_MEDIA_PREV_TRACK               (0xB1),   /* Previous Track key                   */
		KEY_VK_MEDIA_STOP                     (0xB2),   /* Stop Media key                       */
		KEY_VK_MEDIA_PLAY_PAUSE               (0xB3),   /* Play/Pause Media key                 */
		KEY_VK_LAUNCH_MAIL                    (0xB4),   /* Start Mail key                       */
		KEY_VK_LAUNCH_MEDIA_SELECT            (0xB5),   /* Select Media key                     */
		KEY_VK_LAUNCH_APP1                    (0xB6),   /* Start Application 1 key              */
		KEY_VK_LAUNCH_APP2                    (0xB7),   /* Start Application 2 key              */
		
		KEY_VK_OEM_8                  (0xDF),
		/*
		 * 0xE0 - 0xE1			
		 */
		KEY_VK_OEM_102                (0xE2),  /*  |   */
		/**
		 * This entry is declared ahead of the lower value 0xE5, which is one more place where the
		 * order is not sorted.
		 */
		KEY_VK_PACKET                 (0xE7),
		KEY_VK_PROCESSKEY             (0xE5),
		/*
		 * 0xE8
		 */
		KEY_VK_ATTN					(0xF6),
		KEY_VK_CRSEL					(0xF7),
		KEY_VK_EXSEL					(0xF8),
		KEY_VK_EREOF					(0xF9),
		KEY_VK_PLAY					(0xFA),
		KEY_VK_ZOOM					(0xFB),
		KEY_VK_NONAME					(0xFC),
		KEY_VK_PA1					(0xFD),
		KEY_VK_OEM_CLEAR              (0xFE),
		
		/**
		 * This is the only value above one byte, since all other entries are at most 0xFE.
		 */
		KEY_END               		 (0x01FE);

		/**
		 * The value is not unique across constants, because of the shared codes above.
		 */
		public final int value;
		
		private KeyCode(int vkd){
			this.value = vkd;
		}
	}
}
