/*
 * Builds the disc's menu screens, timelines, bookmark messages and resume dialog as static, shared
 * UI objects. buildTopMenu lays out the top menu. buildMenus first loads the audio and subtitle
 * stream ids from the active disc's default feature playlist, then builds the chapters and
 * subtitles menus, the audio track entries, both timelines (the in-movie one also builds the jump
 * menu), the bookmark messages and the resume dialog. The per-menu layout helpers pass values to
 * each other through each MenuGroup's extra info under the keys "VerticalTxtLineCount",
 * "ParagraphTxtLineCount", "Paragraph" and "MaxBtnWidth". For that reason createMenuItem must run
 * first, buttons must be added before any width is measured, and attachParagraph must run before
 * addLabel and addBackground. Finished controls are also published into Loaders.UiRefs.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainMenuBuilder {
	/**
	 * buildTimeline builds a second chapter group at this index minus one, so 20 gives 19.
	 */
	public static int initialChapterIndex = 20;
	/**
	 * Used as the track index of the dialogue entry that buildMenus adds to trackEntries.
	 */
	public static int dialogueTrackIndex = 1;
	/**
	 * Used as the track index of the single commentary entry that buildMenus adds when a
	 * commentary stream exists.
	 */
	public static int commentaryTrackIndex = 501;
	public static int subtitleTrackIndex = 501;
	public static int audioTrackIndex = 1;

	public static final boolean menuEnabled = true;

	/**
	 * Passed as the last argument wherever this class adds title text through MenuHelper.
	 */
	private static final int labelHeight = 25;

	/**
	 * Both offsets are 0, so heights and positions that add or subtract them keep their plain
	 * values; zeroOffsetB is also the background X for a menu without a title.
	 */
	private static final int zeroOffsetA = 0;
	private static final int zeroOffsetB = 0;

	// slider bar
	public static final long timelineDuration = AnimationUtil.getTotalDuration();
	/**
	 * Shared Y for the top menu, every menu item, the main timeline and the resume dialog; most
	 * heights here are menuY + button2Offset = 442.
	 */
	public static final int menuY = 402;

	// Margin
	private static final int button1Offset = 50;
	/**
	 * Together with the other three offsets, these are the margins createMenuItem picks for levels
	 * 1 to 4; button2Offset also goes into every 442 menu height.
	 */
	private static final int button2Offset = 40;
	private static final int button3Offset = 30;
	private static final int button4Offset = 20;

	// ButtonGroup identities
	public static final String commentaryGroupId = "COMMENTARY_BUTTON_GROUP";

	/**
	 * These three stay null until buildTimeline and buildBookmarkMessages create them and copy
	 * them into Loaders.UiRefs.
	 */
	public static Control bookmarkTitle = null;
	public static Control bookmarkAddedMessage = null;
	public static Control bookmarkFailedMessage = null;

	// screen menus
	public static MenuGroup topMenu;
	/**
	 * In this class topMenu is set by buildTopMenu, and chaptersMenu and subtitlesMenu by
	 * buildMenus.
	 */
	public static MenuGroup chaptersMenu;
	public static MenuGroup audioMenu;
	public static MenuGroup extrasMenu;
	public static MenuGroup settingsMenu;
	public static MenuGroup sceneMenu;
	public static MenuGroup helpMenu;
	public static MenuGroup pinMenu;
	public static MenuGroup languageMenu;
	public static MenuGroup infoMenu;
	public static MenuGroup resumeMenu;
	public static MenuGroup playbackMenu;
	public static MenuGroup subtitlesMenu;
	public static MenuGroup jumpMenu;
	public static MenuGroup optionsMenu;
	public static MenuGroup exitMenu;

	// index lists stored by key
	public static HashMap indexedLists;

	/**
	 * Set by buildTimeline and buildInMovieTimeline; chapterMap is built from mainSlider.
	 */
	public static Context mainSlider;
	public static Context inmovieSlider;
	public static ChapterMap chapterMap; // the timemap to chapters


	/**
	 * Scale for every "menubg" image built here.
	 */
	public static float buttonScale = .6f;
	/**
	 * Gap between the title column and the buttons, also counted into every background width.
	 */
	public static int menuPadding = 20;
	/**
	 * Y of each button group and of the attached paragraph.
	 */
	public static int menuSpacing = 20;
	public static String chaptersGroupId = "SS_CHAPTERS_GROUP";
	public static String closeMenuGroupId = "CLOSE_MENU_GROUP";

	/**
	 * Scratch fields that several builders overwrite; addBackground reloads paragraph from the
	 * item's extra info rather than trusting the last value.
	 */
	static TextStyle textStyle;
	static ParagraphText paragraph;

	/**
	 * Title column widths for titles of one, two or three lines.
	 */
	private static int singleLineWidth = 68;
	private static int doubleLineWidth = 101;
	private static int tripleLineWidth = 134;

	/**
	 * Right edge of the title column: 73, 106 and 139 for one, two and three lines.
	 */
	private static int singleLineX = 5 + singleLineWidth;
	private static int doubleLineX = 5 + doubleLineWidth;
	private static int tripleLineX = 5 + tripleLineWidth;

	/**
	 * X where paragraphs and labels start, before the widest button width is added: 5 + 68 + 20 +
	 * 62 = 155, 188 and 221.
	 */
	private static int singleParagraphX = 5 + singleLineWidth + menuPadding + 62;
	private static int doubleParagraphX = 5 + doubleLineWidth + menuPadding + 62;
	private static int tripleParagraphX = 5 + tripleLineWidth + menuPadding + 62;

	/**
	 * Filled by loadStreams; each list is created only when its first matching stream is found, so
	 * it stays null when there is none.
	 */
	public static String defaultAudioId;    //default audio
	public static ArrayList commentaryAudioIds;   //commentary tracks
	public static ArrayList dialogueAudioIds;    //other dialogue tracks
	public static ArrayList subtitleIds; //subtitles
	public static String defaultSubtitleId; //default subs

	/**
	 * Rebuilt by buildMenus: the default dialogue entry first, then at most one commentary entry.
	 */
	public static ArrayList trackEntries;  //dialogue and commentary entries
	public static OverlayItem overlay;


	/**
	 * Sets the top menu at Y 402 with height 442, with its button group 20 right of the background
	 * at X 206, that is at 226. It adds five buttons, then measures the widest of them. That width
	 * is cached on the menu, so all buttons must exist before maxButtonWidth is first called. The
	 * background is sized to fit the buttons, and the menu width ends at the background's right
	 * edge. A pinned, non-focusable logo is added last.
	 */
	public static void buildTopMenu() {
		topMenu = new MenuGroup(Loaders.MenuIds.TOP_MENU_ID);
		topMenu.setHeight(menuY + button2Offset);
		topMenu.setY(menuY);
		topMenu.setMargin(button1Offset);
		topMenu.getButtonGroup().setX(8 + 198 +  menuPadding);
		topMenu.getButtonGroup().setY(menuSpacing);
		topMenu.getButtonGroup().setMargin(5);
		topMenu.setHighlighted(true);
		MenuHelper.addParagraph("NORTHWIND PICTURES", topMenu, 198 + 3, menuY + button2Offset, Alignment.RIGHT, button2Offset + 121, MenuHelper.TITLE_FONT, buttonScale +0.15f , buttonScale, labelHeight);
		MenuFactory.createButton(topMenu, "TMPLAYMOVIEBTN", "MOVIE");
		MenuFactory.createButton(topMenu, "TIMELINEBTN", "TIMELINE", "Slider");
		MenuFactory.createButton(topMenu, "TMCHAPTERSBTN", "CHAPTERS", "ChaptersM");
		// The extra tag goes on the subtitles button returned by createButton.
		MenuFactory.createButton(topMenu, "TMSUBTITLEBTN", "SUBTITLES", "SubtitlesM").getIdentification().addTag("OPEN_SUBS_BTN");
		MenuFactory.createLinkButton(topMenu, "TMTOPMENU", "MAIN");

		// This must follow every createButton call, because maxButtonWidth caches its first answer
		// under "MaxBtnWidth".
		ArrayList buttons = topMenu.copyButtons();
		int maxWidth = maxButtonWidth(topMenu, buttons);
		MenuImage background = new MenuImage(topMenu.getIdentification().getID() + "-bg", "menubg");
		background.getIdentification().addTag("menus-btn-bg");
		background.setScale(buttonScale);
		background.setX(8 + 198);
		// Background width is the widest button plus 68, so a 150-wide button gives 218.
		background.setWidth(maxWidth + menuPadding + 23 + 25);
		background.setHeight(menuY + button2Offset);

		//  over buttons
		topMenu.addChild(background);
		// E.g. X 206 plus width 218 gives a menu width of 424.
		topMenu.setWidth(background.getX() + background.getWidth());

		MenuImage logo = new MenuImage("criterianlogo", "criterianlogo");
		logo.getIdentification().addTag("PINNABLE_GROUP");
		logo.setFocusable(false);
		logo.setPinned(true);
		logo.setX(102);
		logo.setY(69);

		topMenu.addChild(logo);
	}

	/**
	 * Counts newline characters only, so callers add 1 to get a line count: "A\nB" gives 1, hence
	 * 2 lines, and an empty string gives 0, hence 1 line.
	 */
	private static int countLines(String text) {
		int count = 0;
		int lastIndex = 0;

		while ((lastIndex = text.indexOf("\n", lastIndex)) != -1) {
			// Stepping past the newline that was just found keeps the next search from finding it
			// again and looping forever.
			lastIndex += 1;
			count += 1;
		}

		return count;
	}

	/**
	 * Creates a menu group at Y 402 with height 442. Its X is set to minus its width at creation,
	 * before addBackground sets the real width. The margin comes from level: 1 to 4 give 50, 40,
	 * 30 and 20. A chapters item at level 4 gets 15, and any other level leaves the margin at -1.
	 * With a title, the localized text's line count is stored as "VerticalTxtLineCount" and picks
	 * the title column. Without a title no count is stored and the buttons start at X 20.
	 */
	private static MenuGroup createMenuItem(String id, int level, String title, boolean isChaptersItem) {
		int lineCount = -1;
		int titleX = -1;
		int titleRight = -1;
		int buttonsX = -1;
		int margin = -1;

		MenuGroup menu = new MenuGroup(id);

		if(title != null) {
			// E.g. a localized title "AUDIO\nSETUP" gives 2 lines, so titleX 101 and titleRight
			// 106.
			lineCount = countLines(Localizer.getInstance().getString(title)) + 1;
			menu.getExtraInfo().put("VerticalTxtLineCount", new Integer(lineCount));

			// titleX is the x position passed to MenuHelper.addText for the title, and titleRight is
			// the title column's right edge; counts above 3 fall back to the single-line values.
			switch(lineCount) {
				case 1: {
					titleX = singleLineWidth;
					titleRight = singleLineX;
					break;
				}
				case 2: {
					titleX = doubleLineWidth;
					titleRight = doubleLineX;
					break;
				}
				case 3: {
					titleX = tripleLineWidth;
					titleRight = tripleLineX;
					break;
				}
				default: {
					titleX = singleLineWidth;
					titleRight = singleLineX;
				}
			}

			// Buttons start 20 right of the title column: 93, 126 or 159.
			buttonsX = titleRight + menuPadding;
		} else {
			buttonsX = menuPadding;
		}

		switch(level) {
			case 1: margin = button1Offset; break;
			case 2: margin = button2Offset; break;
			case 3: margin = button3Offset; break;
			// A chapters item at level 4 gets 20 - 5 = 15.
			case 4: margin = button4Offset; if(isChaptersItem) { margin -=5; } break;
			default:
		}

		if(isChaptersItem) {
			menu.getIdentification().addTag("CHAPTERS_MENU_GROUP");
			menu.setHeight(menuY + button2Offset - zeroOffsetA);
			menu.setX(-menu.getWidth());
			menu.setY(menuY);
			menu.setMargin(margin);
			menu.setHighlighted(true);
			menu.getButtonGroup().setX(buttonsX);
			menu.getButtonGroup().setY(menuSpacing + zeroOffsetA);
			// Chapters button groups are 442 - 20 + 10 = 432 high, 10 more than the 422 of other
			// menus.
			menu.getButtonGroup().setHeight(menu.getHeight() - menuPadding - zeroOffsetB + 10);
			if(title != null) { MenuHelper.addText(Localizer.getInstance().getString(title), menu, titleX, menuY + button2Offset, labelHeight); }
		} else {
			menu.setHeight(menuY + button2Offset - zeroOffsetA);
			menu.setX(-menu.getWidth());
			menu.setY(menuY);
			menu.setMargin(margin);
			menu.getButtonGroup().setX(buttonsX);
			menu.getButtonGroup().setY(menuSpacing);
			menu.getButtonGroup().setHeight(menu.getHeight()  - menuPadding);
			menu.setHighlighted(true);
			if(title != null) { MenuHelper.addText(Localizer.getInstance().getString(title), menu, titleX, menuY + button2Offset, labelHeight); }
		}

		return menu;
	}

	/**
	 * Adds the localized text as a left-and-top aligned paragraph right of the buttons, at Y 20.
	 * Its X is the title-based start plus the widest button; e.g. a 2-line title and a 120-wide
	 * button give 188 + 120 = 308. It also records the paragraph's own line count and the
	 * paragraph itself in extra info, which addLabel and addBackground read. Buttons must already
	 * be added, since the button width is cached.
	 */
	private static void attachParagraph(MenuGroup item, String text) {
		int paragraphX = singleParagraphX;
		int lineCount = 1;
		if(item.getExtraInfo().get("VerticalTxtLineCount") != null) {
			lineCount = ((Integer)item.getExtraInfo().get("VerticalTxtLineCount")).intValue();
		}

		// A title count of 1, or a count above 3, keeps the single-line X of 155.
		switch(lineCount) {
			case 2: paragraphX = doubleParagraphX; break;
			case 3: paragraphX = tripleParagraphX; break;
		}

		ArrayList buttons = item.copyButtons();
		int maxWidth = maxButtonWidth(item, buttons);

		// put paragraph text
		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);
		paragraph = new ParagraphText(textStyle, item.getIdentification().getID() + "Text");
		paragraph.getIdentification().addTag("CLIPPABLE_GROUP");
		paragraph.getIdentification().addTag("CHILD_CLIPPABLE_GROUP");
		paragraph.getIdentification().addTag("FADING_BUTTON_GROUP");
		paragraph.setText(Localizer.getInstance().getString(text));
		paragraph.setMargin(5);
		paragraph.setHorizontalAlignment(Alignment.LEFT);
		paragraph.setVerticalAlignment(Alignment.TOP);
		paragraph.refresh();
		paragraph.setX(paragraphX + maxWidth );
		paragraph.setY(menuSpacing);

		item.addChild(paragraph);

		// now check line count
		lineCount = countLines(Localizer.getInstance().getString(text)) + 1;
		item.getExtraInfo().put("ParagraphTxtLineCount", new Integer(lineCount));

		// Stored so addBackground can widen the background by the paragraph's width.
		item.getExtraInfo().put("Paragraph", paragraph);
	}

	/**
	 * Adds an image at the same X as the paragraph. Its Y is 40 per paragraph line plus 50, so a
	 * 3-line paragraph gives 170, and without a paragraph it gives 50. It must run after
	 * attachParagraph, or the image overlaps the text.
	 */
	private static void addLabel(MenuGroup item, String text) {
		String itemid = item.getIdentification().getID();
		MenuImage img = new MenuImage(item, itemid + "label1", text);

		int titleLineCount = 1;
		int paragraphLineCount = 0;
		int imageX = singleParagraphX;
		if(item.getExtraInfo().get("VerticalTxtLineCount") != null) {
			titleLineCount = ((Integer)item.getExtraInfo().get("VerticalTxtLineCount")).intValue();
		}

		if(item.getExtraInfo().get("ParagraphTxtLineCount") != null) {
			paragraphLineCount = ((Integer)item.getExtraInfo().get("ParagraphTxtLineCount")).intValue();
		}

		switch(titleLineCount) {
			case 2: imageX = doubleParagraphX; break;
			case 3: imageX = tripleParagraphX; break;
		}

		ArrayList buttons = item.copyButtons();
		int maxWidth = maxButtonWidth(item, buttons);

		img.setX(imageX + maxWidth);
		// E.g. paragraphLineCount 2 gives 2 * 40 + 50 = 130.
		img.setY(paragraphLineCount * 40 + 50);
		img.setMargin(3);
		img.getIdentification().addTag("FADING_BUTTON_GROUP");
		img.getIdentification().addTag("CHILD_CLIPPABLE_GROUP");
		img.getIdentification().addTag("CLIPPABLE_GROUP");
		item.addChild(img);
	}

	// for standard items
	public static void addBackground(MenuGroup item, boolean scrollable) {
		// count first holds the title line count and is later reused for the button count.
		int count = 0;
		int backgroundX = -1;
		int width = -1;

		if(item.getExtraInfo().get("VerticalTxtLineCount") != null) {
			count = ((Integer)item.getExtraInfo().get("VerticalTxtLineCount")).intValue();
		}

		// Background starts at the title column's right edge; no title gives 0, and counts above 3
		// leave backgroundX at -1.
		switch(count) {
			case 0: backgroundX = zeroOffsetB; break;
			case 1: backgroundX = singleLineX; break;
			case 2: backgroundX = doubleLineX; break;
			case 3: backgroundX = tripleLineX; break;
		}

		ArrayList buttons = item.copyButtons();
		// Measured before counting buttons; if the width is already cached, this reuses the
		// earlier value.
		int maxWidth = maxButtonWidth(item, buttons);

		count = item.copyButtons().size();

		if(item.getExtraInfo().containsKey("Paragraph")) {
			paragraph = (ParagraphText) item.getExtraInfo().get("Paragraph");
			// E.g. a 120-wide button and a 300-wide paragraph give 20 + 120 + 62 + 300 + 48 = 550.
			width = menuPadding + maxWidth + 62 + paragraph.getWidth() + 48;
		} else {
			// E.g. a 120-wide button gives 20 + 120 + 48 = 188.
			width = menuPadding + maxWidth + 48;
		}

		MenuImage img = new MenuImage(item.getIdentification().getID() + "-bg", "menubg");
		img.getIdentification().addTag("menus-btn-bg");
		img.setScale(buttonScale);
		img.setX(backgroundX);
		img.setWidth(width);
		img.setHeight(menuY + button2Offset - zeroOffsetA);
		item.addChild(img);
		// E.g. a one-line title (X 73) and width 188 give a menu width of 261.
		item.setWidth(img.getX() + img.getWidth());

		// With scrollable, 9 or more buttons scroll; otherwise 10 or more are cut to 10 visible rows
		// and the item loses its highlight; exactly 9 without scrollable changes nothing.
		if(count > 8 && scrollable) {
			MenuHelper.enableScrolling(item);
		} else if(count > 9 && !scrollable) {
			MenuHelper.limitVisible(item, false, 10);
			item.setHighlighted(false);
		}
	}

	/**
	 * loadStreams must run first, since the subtitles buttons use defaultSubtitleId and the track
	 * entries use defaultAudioId and commentaryAudioIds. The chapters menu gets only its title
	 * here, with no buttons or background.
	 */
	public static void buildMenus() {

		loadStreams();

        // --- CHAPTERS MENU ---
		chaptersMenu = createMenuItem("ChaptersM", 2, "CHAPTERS", true);
		chaptersMenu.getExtraInfo().put("CHAPTERS_MENU_GROUP", "first|*$TMCHAPTERSBTN|*$");

        // --- SUBTITLE MENU ---
		subtitlesMenu = createMenuItem("SubtitlesM", 2, "SUBTITLES", false);
		MenuFactory.createLinkButton(subtitlesMenu, defaultSubtitleId, "ON_BTN", false);
		MenuFactory.createButton(subtitlesMenu, defaultSubtitleId, "OFF_BTN", true);
		// The two subtitle buttons stay below the 10-button limit, so the menu keeps its
		// highlight.
		addBackground(subtitlesMenu, false);

		trackEntries = new ArrayList();
		AudioTrackEntry entry = new AudioTrackEntry(MainMenuBuilder.defaultAudioId, "DIALOGUE", "MOVIE", MainMenuBuilder.dialogueTrackIndex);
		MainMenuBuilder.trackEntries.add(entry);
		// Only the first commentary stream gets an entry; any further commentary ids stay only in
		// commentaryAudioIds.
		if(MainMenuBuilder.commentaryAudioIds != null && MainMenuBuilder.commentaryAudioIds.size() > 0) {
			entry = new AudioTrackEntry((String) MainMenuBuilder.commentaryAudioIds.get(0), "COMMENTARY", "COMMENTARY 1", MainMenuBuilder.commentaryTrackIndex);
			MainMenuBuilder.trackEntries.add(entry);
		}
		// buildInMovieTimeline also builds the jump menu before publishing the in-movie slider.
		buildTimeline();
		buildInMovieTimeline();
		buildBookmarkMessages();
		buildResumeDialog();
	}

	/**
	 * Reads the default feature playlist of the active disc. Each audio stream whose Content
	 * equals "COMMENTARY", ignoring case, goes to commentaryAudioIds. "DIALOGUE" streams go to
	 * dialogueAudioIds unless they are the default audio stream. Any other content type is
	 * skipped. Every subtitle stream except the default one goes to subtitleIds.
	 */
	private static void loadStreams() {
		final AudioStream[] audStreams = DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().getAudioStreams();
		MainMenuBuilder.defaultAudioId = DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().getStreamSettings().DefaultAudioStreamInfo_ID;
		MainMenuBuilder.defaultSubtitleId = DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().getStreamSettings().DefaultSubtitlesStreamInfo_ID;
		SubtitleStream[] subTracks = DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().getSubtitleStreams();

		for (int i =0; i< audStreams.length; i++) {
			String type = audStreams[i].getStreamInfo().Content;
			// equalsIgnoreCase lets "Commentary" or "commentary" match as well.
			if ( type.equalsIgnoreCase("COMMENTARY")) {
				if(MainMenuBuilder.commentaryAudioIds == null) {
					MainMenuBuilder.commentaryAudioIds = new ArrayList();
				}
				MainMenuBuilder.commentaryAudioIds.add(audStreams[i].StreamInfo_ID);
			} else if ( type.equalsIgnoreCase("DIALOGUE")  &&
					!audStreams[i].StreamInfo_ID.equals(MainMenuBuilder.defaultAudioId) ) {
				if (MainMenuBuilder.dialogueAudioIds == null) {
					MainMenuBuilder.dialogueAudioIds = new ArrayList();
				}
				MainMenuBuilder.dialogueAudioIds.add(audStreams[i].StreamInfo_ID);
			}
		}

		for (int i=0; i <subTracks.length; i++) {
			if(!subTracks[i].StreamInfo_ID.equals(MainMenuBuilder.defaultSubtitleId)) {
				if(MainMenuBuilder.subtitleIds == null) {
					MainMenuBuilder.subtitleIds = new ArrayList();
				}
				MainMenuBuilder.subtitleIds.add(subTracks[i].StreamInfo_ID);
			}
		}
	}

	/**
	 * Builds two message controls, each holding a scaled "menubg" background with centered text
	 * sized to that background. The "added" message is 400 by 70 at (750, 100). The "failed"
	 * message is 1000 by 120 at (500, 100) with a right-aligned layout. Both are copied into
	 * Loaders.UiRefs.
	 */
	private static void buildBookmarkMessages() {
		// bookmark added
		bookmarkAddedMessage = new Control(null, "BOOKMARK_ADDED_MESSAGE");
		bookmarkAddedMessage.setX(750);
		bookmarkAddedMessage.setY(100);

		// background
		MenuBackground bgImage = new MenuBackground(null, ResourceLoader.getInstance().getImage("menubg"));
		bgImage.setScale(buttonScale);
		bgImage.setWidth(400);
		bgImage.setHeight(70);

		//add the controls
		bookmarkAddedMessage.addContent(bgImage);

		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);

		// text
		MenuText text = new MenuText(textStyle);
		text.setText("BOOKMARK ADDED");
		// The size is read after the background's width and height are set, so the text centers
		// inside 400 by 70.
		text.setSize(new Dimension(bgImage.getWidth(), bgImage.getHeight()));
		text.setMargin(5);
		text.setHorizontalAlignment(Alignment.CENTER);
		text.setVerticalAlignment(Alignment.CENTER);
		text.refresh();

		bookmarkAddedMessage.addContent(text);
		Loaders.UiRefs.bookmarkAddedMessage = bookmarkAddedMessage;

		// Bookmark creation failed
		bookmarkFailedMessage = new Control(null, "BOOKMARK_ADDING_FAILED_MESSAGE");
		bookmarkFailedMessage.setX(500);
		bookmarkFailedMessage.setY(100);
		bookmarkFailedMessage.getLayout().setAlignment(Alignment.RIGHT);

		// background
		bgImage = new MenuBackground(null, ResourceLoader.getInstance().getImage("menubg"));
		bgImage.setScale(buttonScale);
		bgImage.setWidth(1000);
		bgImage.setHeight(120);

		//add the controls
		bookmarkFailedMessage.addContent(bgImage);

		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);

		// text
		text = new MenuText(textStyle);
		// The three lines need the taller 120-pixel background set above.
		text.setText("BOOKMARK COUNT EXCEEDED.\nBOOKMARK NOT ADDED.\nPLEASE DELETE A BOOKMARK BEFORE ADDING A NEW ONE.");
		text.setSize(new Dimension(bgImage.getWidth(), bgImage.getHeight()));
		text.setMargin(5);
		text.setHorizontalAlignment(Alignment.CENTER);
		text.setVerticalAlignment(Alignment.CENTER);
		text.refresh();

		bookmarkFailedMessage.addContent(text);
		Loaders.UiRefs.bookmarkFailedMessage = bookmarkFailedMessage;
	}


	/**
	 * Stores under key the strings first through first + count - 1, e.g. count 3, first 1
	 * gives "1", "2", "3"; an existing key is replaced.
	 */
	public static void storeIndexList(int key, int count, int first) {
		List items = new ArrayList();
		// The map is created before the loop, so a start of 0 or less stores an empty list.
		if(indexedLists == null) {
			indexedLists = new HashMap();
		}
		// A count of 0 or less skips this loop and stores an empty list; e.g. count 2, first 0
		// gives "0" and "1".
		for(int i = 0; i < count; i++) {
			items.add("" + (i + first));
		}
		// The key is boxed as an Integer, so lookups need an Integer key with the same value.
		indexedLists.put(new Integer(key), items);
	}



	/**
	 * Builds a 400 by 160 resume dialog at Y 402 with a centered "Resume Playback?" label at (70,
	 * 20) and YES and NO action buttons at (80, 100) and (250, 100). Its button group is
	 * highlighted and has dynamic arrows turned off. A scaled "menubg" background with margin -20
	 * is set as its background.
	 */
	private static void buildResumeDialog() {
		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);
		// paused
		MenuGroup resumeDialog = new MenuGroup(Loaders.MenuIds.RESUME_MENU_ID);
		resumeDialog.setY(menuY);
		resumeDialog.setWidth(400);
		resumeDialog.setHeight(160);

		Control labelGroup = new Control("Resume_Label");
		MenuText labelText = new MenuText(textStyle);

		labelText.setHorizontalAlignment(Alignment.CENTER);
		labelText.setVerticalAlignment(Alignment.CENTER);
		labelText.setText("Resume Playback?");
		labelText.refresh();

		labelGroup.addContent(labelText);

		resumeDialog.addChild(labelGroup);

		labelGroup.setX(70);
		labelGroup.setY(20);

		// create an action button
		ActionButton yesBtn = MenuFactory.createActionButton(resumeDialog, Loaders.ActionIds.RESUME_YES, "YES");
		yesBtn.setX(80);
		yesBtn.setY(100);

		ActionButton noBtn = MenuFactory.createActionButton(resumeDialog, Loaders.ActionIds.RESUME_NO, "NO");
		noBtn.setX(250);
		noBtn.setY(100);

		//focused
		resumeDialog.getButtonGroup().setDynamicArrows(false);
		resumeDialog.getButtonGroup().setHighlighted(true);

		MenuBackground background = new MenuBackground(null, ResourceLoader.getInstance().getImage("menubg"));
		background.setScale(buttonScale);
		background.setMargin(-20);
		background.setWidth(400);
		background.setHeight(160);

		resumeDialog.setBackground(background);
		// This runs after setWidth(400), so X is 960 - 200 = 760 and the dialog centers on X 960.
		resumeDialog.setX(960 - (resumeDialog.getWidth() / 2));
	}

	/**
	 * Builds the main timeline context "Slider" as a disabled 1200-wide, 442-high context at Y
	 * 402. It has a right-aligned header, a pinned logo, a background and a bookmark block. A
	 * hidden "BOOKMARK" title is sized to the header width. A non-seekable timeline at (180, 129)
	 * gets a time label and a marker image. The bookmark button group is laid over the marker and
	 * filled with one chapter button per chapter. A ChapterMap over the context then builds the
	 * chapter groups.
	 */
	private static void buildTimeline() {
		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);
		mainSlider = new Context("Slider", "ss");
		mainSlider.getIdentification().addTag("TIMELINE_GROUP");
		mainSlider.setEnabled(false);
		mainSlider.setY(menuY);
		mainSlider.setMargin(100);
		mainSlider.setWidth(1200);
		mainSlider.setHeight(menuY + button2Offset);

		// make the header label
		mainSlider.getHeader().setAlignment(Alignment.RIGHT);
		mainSlider.getHeader().setVerticalAnchor(Alignment.CENTER);
		mainSlider.getHeader().setY(18);
		mainSlider.getHeader().setX(123);

		MenuImage logo = new MenuImage("ss-logo", "criterianlogo");
		logo.getIdentification().addTag("PINNABLE_GROUP");
		logo.setFocusable(false);
		logo.setPinned(true);
		logo.setX(102);
		logo.setY(69);
		mainSlider.addChild(logo);

		MenuBackground bgImage = new MenuBackground(null, ResourceLoader.getInstance().getImage("menubg"));
		bgImage.setScale(buttonScale);
		bgImage.setMargin(-20);
		mainSlider.addContent(bgImage);

		// bookmark block
		MenuBackground block = new MenuBackground(null, "bookmark_block");
		block.setX(434);
		block.setVerticalAnchor(Alignment.BOTTOM);
		block.setY(24);
		mainSlider.addContent(block);

		// the Bookmark! text on top right corner
		bookmarkTitle = new Control("BookmarkTitle");
		bookmarkTitle.getIdentification().addTag("BOOKMARK_LABEL");
		bookmarkTitle.setVisible(false);

		// This local hides the static textStyle for the rest of the method, so the later switch to
		// the timeline font changes only the local that the time label uses.
		TextStyle textStyle = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);
		MenuText text = new MenuText(textStyle);
		text.setHorizontalAlignment(Alignment.CENTER);
		text.setVerticalAlignment(Alignment.CENTER);
		// The header is configured above, so its width is ready here.
		text.setSize(new Dimension(mainSlider.getHeader().getWidth(), MenuFactory.ROW_HEIGHT));
		text.setText("BOOKMARK");
		text.refresh();

		bookmarkTitle.addContent(text);
		bookmarkTitle.setX(125);
		bookmarkTitle.setY(85);
		bookmarkTitle.setAlignment(Alignment.RIGHT);

		mainSlider.addChild(bookmarkTitle);

		// create Slider
		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TIMELINE_FONT);

		Timeline slider = new Timeline(mainSlider, "Slider_Timeline", "timeline");
		slider.setSeekable(false);
		slider.setX(180);
		slider.setY(129);
		slider.setHeight(62);


		MenuText label = new MenuText(textStyle);
		label.setText("00:00:00");
		label.setScale(0.5f);
		label.setHorizontalAlignment(Alignment.RIGHT);
		label.setSize(new Dimension(200, label.getHeight()));
		label.refresh();
		label.setY(23);
		label.setX(2);

		// The marker starts 55 right of the label, so a 200-wide label puts it at 255.
		slider.getMarker().setX(label.getWidth() + 50 + 5);
		slider.getMarker().setVerticalAnchor(Alignment.CENTER);
		// The slider widens by the same offset the marker moved.
		slider.setWidth(slider.getWidth() + label.getWidth() + 50 + 5);
		slider.setLabel(label);

		MenuImage marker1 = new MenuImage("TIMELINE_TIMEMARKER", "slide_marker_active");
		marker1.setFocusable(false);
		marker1.setMargin(10);
		marker1.setVerticalAnchor(Alignment.CENTER);

		// The inactive and current marker images are added as commands of the active marker image,
		// each centered on it.
		MenuBackground bg = new MenuBackground(marker1, "slide_marker_inactive");
		bg.setAnchor(Alignment.CENTER);
		marker1.addCommand(bg);

		bg = new MenuBackground(marker1, "slide_marker_current");
		bg.setAnchor(Alignment.CENTER);
		marker1.addCommand(bg);

		((ActionButton) marker1.getChildren().get(0)).setAnchor(Alignment.CENTER);

		slider.addChild(marker1);
		slider.setDuration(timelineDuration);
		slider.setPosition(0);
		mainSlider.addTimeline(slider);

		mainSlider.getBookmarkButtons().getIdentification().addTag("BOOKMARKS_BUTTON_GROUP");
		// Puts the bookmark buttons 1 pixel right of the marker's left edge, e.g. 180 + 255 + 1 =
		// 436, with the same Y and width.
		mainSlider.getBookmarkButtons().setX(slider.getX() + slider.getMarker().getX() + 1);
		mainSlider.getBookmarkButtons().setY(slider.getY());
		mainSlider.getBookmarkButtons().setWidth(slider.getMarker().getWidth());
		mainSlider.getBookmarkButtons().setHeight(62);
		mainSlider.getBookmarkButtons().setMargin(5);

		MenuFactory.createBookmarkGroup(mainSlider);

		// create chapter buttons
		ChapterInfo[] chapters = AnimationUtil.getChapters();
		MenuHelper.addText(null, "", true);
		for(int i = 0; i < chapters.length; i++) {
			// Each chapter's start, end and name become one button with its own
			// Loaders.ChapterAction.
			ActionButton btn = AnimationUtil.createChapterItem(mainSlider.getBookmarkButtons(), new Loaders.ChapterAction(), chapters[i].getStart(), chapters[i].getEnd(), chapters[i].getName());
			AnimationUtil.addChapterItem(btn, mainSlider.getBookmarkButtons());
		}

		// link buttons to correct position
		chapterMap = new ChapterMap(mainSlider);
		// Only this group, built at index 1, is added to the slider here; the group built next at
		// initialChapterIndex - 1 is not added by this method.
		ButtonGroup chapterGroup = MenuFactory.createChapterGroup(chapterMap, 1, true);
		mainSlider.addGroup(chapterGroup);

		MenuFactory.createChapterGroup(chapterMap, initialChapterIndex - 1, true);

		Loaders.UiRefs.mainSlider = mainSlider;
		Loaders.UiRefs.bookmarkTitle = bookmarkTitle;

		// The chapter map is stored under "TIMELINE_CHAPTERS_MAP" on the slider's extra info.
		HashMap map = chapterMap.getMap();
		mainSlider.getExtraInfo().put("TIMELINE_CHAPTERS_MAP", map);
	}

	/**
	 * Builds the in-movie timeline context at Y 900, 1200 wide and 100 high, with a 150-high
	 * background. Its non-seekable timeline is centered both ways, and its marker sits 20 right of
	 * an unscaled "00:00:00" label. Unlike the main timeline, the marker image gets no extra state
	 * images. The jump menu is built before the context is copied into Loaders.UiRefs.
	 */
	private static void buildInMovieTimeline() {
		textStyle = TextRegistry.getInstance().getFont(MenuHelper.TIMELINE_FONT);
		inmovieSlider = new Context("InmovieSlider", "");
		inmovieSlider.setY(900);
		inmovieSlider.setWidth(1200);
		inmovieSlider.setHeight(100);

		MenuBackground bgImage = new MenuBackground(null, ResourceLoader.getInstance().getImage("menubg"));
		bgImage.setScale(buttonScale);
		bgImage.setMargin(-20);
		bgImage.setHeight(150);
		inmovieSlider.addContent(bgImage);

		// create Slider
		Timeline slider = new Timeline(inmovieSlider, "InmovieSlider_Timeline", "timeline");
		slider.setSeekable(false);
		slider.setAnchor(Alignment.CENTER);
		slider.setVerticalAnchor(Alignment.CENTER);
		slider.setHeight(62);

		MenuText label = new MenuText(textStyle);
		label.setText("00:00:00");
		label.refresh();
		label.setY(20);

		// E.g. a 120-wide label puts the marker at 140 and widens the slider by the same 140.
		slider.getMarker().setX(label.getWidth() + 20);
		slider.getMarker().setVerticalAnchor(Alignment.CENTER);
		slider.setWidth(slider.getWidth() + label.getWidth() + 20);
		slider.setLabel(label);

		MenuImage marker1 = new MenuImage("TIMELINE_TIMEMARKER2", "slide_marker_active");
		marker1.setFocusable(false);
		marker1.setVerticalAnchor(Alignment.CENTER);
		slider.addChild(marker1);

		slider.setDuration(timelineDuration);
		slider.setPosition(0);
		inmovieSlider.addTimeline(slider);

		buildJumpMenu();

		Loaders.UiRefs.inmovieSlider = inmovieSlider;
	}

	/**
	 * Builds the jump-to-chapter menu at (500, 180), 450 by 150. It holds a "Jump To Chapter "
	 * label at (30, 60) and a "--" number text at (340, 60), and the menu is marked active.
	 */
	private static void buildJumpMenu() {
		TextStyle style = TextRegistry.getInstance().getFont(MenuHelper.TEXT_FONT);

		JumpToChapterMenu jumpMenu = new JumpToChapterMenu(Loaders.MenuIds.JUMP_MENU_ID);

		MenuBackground bgImage = new MenuBackground(null, ResourceLoader.getInstance().getImage("menubg"));
		bgImage.setScale(buttonScale);
		bgImage.setMargin(-20);
		bgImage.setHeight(150);
		bgImage.setWidth(450);
		jumpMenu.addContent(bgImage);

		MenuText text = new MenuText(style);
		text.setText("Jump To Chapter ");
		text.setX(30);
		text.setY(60);
		text.refresh();

		jumpMenu.addCommand(text);

		MenuText num = new MenuText(style);
		num.setText("--");
		num.setX(340);
		num.setY(60);
		num.refresh();

		jumpMenu.addCommand(num);
		// The number text is added both as a command and as content.
		jumpMenu.addContent(num);

		jumpMenu.setX(500);
		jumpMenu.setY(180);
		jumpMenu.setActive(true);
	}

	/**
	 * Returns the widest button width for an item, computed on the first call and cached under
	 * "MaxBtnWidth". Later calls ignore the list passed in, so buttons added after the first call
	 * never change the result.
	 */
	private static int maxButtonWidth(MenuGroup item, ArrayList buttons) {
		// With an empty list this stays the cached value.
		int widest = Integer.MIN_VALUE;

		// computed once and cached in the item's extra info
		if(item.getExtraInfo().get("MaxBtnWidth") == null) {
			// Calculate max button width
			for(int i = 0; i < buttons.size(); i++) {
				// Each element must be an ActionButton, or the cast throws ClassCastException.
				ActionButton button = (ActionButton)buttons.get(i);

				if(widest < button.getWidth()) {
					widest = button.getWidth();
				}

			}

			// With no buttons the loop never runs, so Integer.MIN_VALUE is cached and returned.
			item.getExtraInfo().put("MaxBtnWidth", new Integer(widest));
		}
		return ((Integer)item.getExtraInfo().get("MaxBtnWidth")).intValue();
	}


	/**
	 * Works like addBackground, but adds modifier to the computed width before sizing the image
	 * and the item. E.g. a base width of 188 with modifier -30 gives 158, and with a one-line
	 * title the item ends at 73 + 158 = 231.
	 */
	private static void addBackgroundWithOffset(MenuGroup item, boolean scrollable, int modifier) {
		int count = 0;
		int backgroundX = -1;
		int width = -1;

		if(item.getExtraInfo().get("VerticalTxtLineCount") != null) {
			count = ((Integer)item.getExtraInfo().get("VerticalTxtLineCount")).intValue();
		}

		switch(count) {
			case 0: backgroundX = zeroOffsetB; break;
			case 1: backgroundX = singleLineX; break;
			case 2: backgroundX = doubleLineX; break;
			case 3: backgroundX = tripleLineX; break;
		}

		ArrayList buttons = item.copyButtons();
		int maxWidth = maxButtonWidth(item, buttons);

		count = item.copyButtons().size();

		if(item.getExtraInfo().containsKey("Paragraph")) {
			paragraph = (ParagraphText) item.getExtraInfo().get("Paragraph");
			width = menuPadding + maxWidth + 62 + paragraph.getWidth() + 48;
		} else {
			width = menuPadding + maxWidth + 48;
		}

		// The modifier changes the menu's width too, since that width is taken from the image
		// below.
		width += modifier;

		MenuImage img = new MenuImage(item.getIdentification().getID() + "-bg", "menubg");
		img.getIdentification().addTag("menus-btn-bg");
		img.setScale(buttonScale);
		img.setX(backgroundX);
		img.setWidth(width);
		img.setHeight(menuY + button2Offset - zeroOffsetA);
		item.addChild(img);
		item.setWidth(img.getX() + img.getWidth());

		if(count > 8 && scrollable) {
			MenuHelper.enableScrolling(item);
		} else if(count > 9 && !scrollable) {
			MenuHelper.limitVisible(item, false, 10);
			item.setHighlighted(false);
		}
	}

}
