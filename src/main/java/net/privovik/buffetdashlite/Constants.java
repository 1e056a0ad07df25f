/*
 * Shared integer codes and capacity limits; the info classes implement this interface so they can
 * use the names without qualification. The MAX_* values size fixed arrays elsewhere, such as
 * MAX_GUESTS for whoWaits lists and MAX_UPGRADE for the saved upgrade levels.
 */
package net.privovik.buffetdashlite;

public interface Constants {
	/**
	 * Action codes are numbered 1 to 10; zero is not one of them.
	 */
	int ACT_GETIN_TO_SEAT          = 1;
	int ACT_SHOW_ON_SEAT           = 2;
	int ACT_GOTO_FOODTABLE         = 3;
	int ACT_GETFOOD                = 4;
	int ACT_GOTO_WITH_THINK        = 5;
	int ACT_GOTO_DRINK_WITH_THINK  = 6;
	int ACT_GETDRINK               = 7;
	int ACT_EATING                 = 8;
	int ACT_EATING_WITH_ORDER      = 9;
	int ACT_GETOUT                 = 10;

	int BEVERAGE_LEVEL_MAX = 5;
	int DEF_FPS            = 30;

	/**
	 * Four directions as 0 to 3, in the order down, right, up, left.
	 */
	int DIR_DOWN	= 0;
	int DIR_RIGHT	= 1;
	int DIR_UP		= 2;
	int DIR_LEFT	= 3;

	int GAMETYPE_FREE    = 0;
	int GAMETYPE_MISSION = 1;

	int GATHERED_DISH_MAX = 4;

	/**
	 * Starting offsets into a guest's MAX_GUEST_SPR sprite array: blocks of seven at 0 and at 7,
	 * and six slots from 14 to 19.
	 */
	int GUEST_SPR_FRONT = 0;
	int GUEST_SPR_BACK  = 7;
	int GUEST_SPR_SIT   = 14;

	/**
	 * Layer indices run 0 to 13, matching MAX_LAYERS; LAYER_35 and LAYER_50 share 9, so both name
	 * one layer.
	 */
	int LAYER_BACKGROUND = 0;
	int LAYER_1          = 1;
	int LAYER_2          = 2;
	int LAYER_3          = 3;
	int LAYER_6          = 4;
	int LAYER_7          = 5;
	int LAYER_8          = 6;
	int LAYER_9          = 7;
	int LAYER_10         = 8;
	int LAYER_35         = 9;
	int LAYER_50         = 9;
	int LAYER_93         = 10;
	int LAYER_94         = 11;
	int LAYER_100        = 12;
	int LAYER_UPPER      = 13;

	int MAX_BLINGEFFECT    = 6;
	int MAX_COOKERWAY      = 3;
	int MAX_DRINKMACHINE   = 2;
	int MAX_FOODTABLES     = 6;
	int MAX_FOOD_SPR       = 6;
	int MAX_FUNGEFFECT     = 2;
	int MAX_GUESTS         = 8;
	int MAX_GUEST_SPR      = 20;
	int MAX_INTERIOR       = 12;
	int MAX_LAYERS         = 14;
	int MAX_LIFE           = 10;
	int MAX_LIFELOSTEFFECT = 2;
	int MAX_LINKS          = 4;
	int MAX_MESSAGES       = 16;
	int MAX_PAYMACHINE     = 2;
	int MAX_TABLES         = 8;
	/**
	 * Nine upgrade slots, one per UPGRADE_* code 0 to 8.
	 */
	int MAX_UPGRADE        = 9;
	int MAX_WAYPOINT       = 33;
	int MAX_WORKERWAY      = 6;
	int MAX_WORKER_SPR     = 14;

	/**
	 * Screen modes are bytes, unlike the other codes.
	 */
	byte MODE_TITLE    = 0;
	byte MODE_MAINMENU = 1;
	byte MODE_BRIEF    = 2;
	byte MODE_MISSION  = 3;
	byte MODE_GAMEPLAY = 4;

	int MSG_EARNS    = 1;
	int MSG_USED     = 2;
	int MSG_ORDERS   = 3;
	int MSG_ENDCOMBO = 4;

	int ST_GUEST_READY              = 1;
	int ST_GUEST_MOVE               = 2;
	int ST_GUEST_MOVING             = 3;
	int ST_GUEST_SEATED_EAT         = 4;
	int ST_GUEST_SEATED_THINK       = 5;
	int ST_GUEST_GETTING_FOOD       = 6;
	int ST_GUEST_WAITING_FOOD       = 7;
	int ST_GUEST_WAITING_FOODLIST   = 8;
	int ST_GUEST_WAITING_EAT        = 9;
	int ST_GUEST_GETTING_DRINK      = 10;
	int ST_GUEST_WAITING_DRINK      = 11;
	int ST_GUEST_WAITING_DRINKLIST  = 12;

	int TOUCH_TABLE      = 1;
	int TOUCH_RECYCLE    = 2;
	int TOUCH_DRINK      = 3;
	int TOUCH_PAYMACHINE = 4;

	/**
	 * Indices into upgrade_level arrays, which hold MAX_UPGRADE entries.
	 */
	int UPGRADE_COOKER   = 0;
	int UPGRADE_WORKER   = 1;
	int UPGRADE_PREPARE  = 2;
	int UPGRADE_DISH     = 3;
	int UPGRADE_BEVERAGE = 4;
	int UPGRADE_RECYCLE  = 5;
	int UPGRADE_COFFEE   = 6;
	int UPGRADE_WINE     = 7;
	int UPGRADE_PIANO    = 8;

	int WORKER_READY              = 1;
	int WORKER_CLEAR_DISH         = 2;
	int WORKER_RECYCLE_DISH       = 3;
	int WORKER_REFILL_DRINK0      = 4;
	int WORKER_REFILL_DRINK1      = 5;
	int WORKER_TAKE_ORDEREDDRINK0 = 6;
	int WORKER_TAKE_ORDEREDDRINK1 = 7;
	int WORKER_SERVE_ORDEREDDRINK = 8;
}
