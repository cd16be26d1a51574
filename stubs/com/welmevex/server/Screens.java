package com.welmevex.server;

import com.welmevex.stages.world.level_selector.LevelIdentification;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Part of the stand-in server: one player's reading screens, the highscores, achievements,
 * rewards, level grid, menu, tutorial, countdown and test interface, filled from the server's
 * records and paged on their page buttons.
 */
class Screens {

    static final int TEST_INTERFACE = 7;
    static final int HIGHSCORE_INTERFACE = 10;
    static final int REWARD_INTERFACE = 12;
    static final int REWARD_BUTTON_INTERFACE = 13;
    static final int ACHIEVEMENT_INTERFACE = 14;
    static final int LEVEL_GRID_INTERFACE = 16;
    static final int SELECTED_LEVEL_INTERFACE = 17;
    static final int MENU_BUTTON_INTERFACE = 18;
    static final int MENU_INTERFACE = 19;
    static final int TUTORIAL_INTERFACE = 21;
    static final int COUNTDOWN_INTERFACE = 22;

    private static final int HIGHSCORE_ROWS = 10;
    private static final int ACHIEVEMENT_ROWS = 5;
    private static final int LEVEL_BUTTONS = 8;

    /**
     * The widget type of an image.
     */
    private static final int IMAGE = 6;

    /**
     * The item the rewards are paid in.
     */
    private static final int SILVER_ITEM = 2;

    /**
     * The achievements: the record each counts (rounds, kills, experience), its goals, and the
     * silver each goal's tier rewards.
     */
    private static final String[] RECORD_NAMES = {"Rounds played", "Goblins defeated", "Experience earned"};
    private static final int[][] GOALS = {{1, 10, 100}, {10, 100, 1000}, {100, 1000, 10000}};
    private static final int[] REWARDS = {50, 250, 1000};

    private static final String[] TUTORIAL = {
            "Click a building or a character in the world to choose a level.",
            "Buy guardians on the empty slots of a level to stop the goblins.",
            "Each goblin defeated earns experience and silver.",
            "VIP tickets are sold in the store of the top bar."};

    private final PlayerSession session;

    /**
     * The page each paged screen shows, from 1, whether the achievements show the reached ones,
     * the level chosen on the grid and the daily rewards not yet claimed.
     */
    private int highscorePage;
    private int achievementPage;
    private boolean reachedAchievements;
    private int levelPage;
    private int gridLevel;
    private int tutorialPage;
    private int rewards = 1;

    Screens(PlayerSession session) {
        this.session = session;
    }

    /**
     * Shows the screen, filled.
     */
    void open(int gameInterface) {
        session.showInterface(gameInterface, true);
        switch (gameInterface) {
            case TEST_INTERFACE:
                session.setText(0, "Hello, " + session.getUsername());
                break;
            case HIGHSCORE_INTERFACE:
                showHighscores(1);
                break;
            case REWARD_INTERFACE:
                session.setText(450, rewards > 0 ? "Daily reward" : "No reward");
                session.setText(451, rewards > 0 ? "100 silver for playing today" : "Come back tomorrow");
                session.setText(452, rewards > 0 ? "Claim" : "Close");
                session.send(26, Unpooled.buffer().writeByte(SILVER_ITEM).writeByte(11));
                break;
            case REWARD_BUTTON_INTERFACE:
                session.setText(84, Integer.toString(rewards));
                break;
            case ACHIEVEMENT_INTERFACE:
                session.setText(660, "Achievements");
                session.setText(453, "Open");
                session.setText(454, "Reached");
                reachedAchievements = false;
                showAchievements(1);
                break;
            case LEVEL_GRID_INTERFACE:
                showLevels(1);
                break;
            case MENU_INTERFACE:
                session.setText(732, "Menu");
                session.setText(731, "Logout");
                session.setText(83, "Purchase history");
                break;
            case TUTORIAL_INTERFACE:
                showTutorial(0);
                break;
            case COUNTDOWN_INTERFACE:
                countdown(3);
                break;
            default:
        }
    }

    /**
     * Answers a button of these screens.
     */
    void clickButton(int gameInterface, int button) {
        switch (gameInterface) {
            case HIGHSCORE_INTERFACE:
                showHighscores(highscorePage + (button == 45 ? 1 : -1));
                break;
            case REWARD_BUTTON_INTERFACE:
                open(REWARD_INTERFACE);
                break;
            case REWARD_INTERFACE:
                rewards = 0;
                session.setText(84, "0");
                session.showInterface(REWARD_INTERFACE, false);
                break;
            case ACHIEVEMENT_INTERFACE:
                if (button == 15 || button == 16) {
                    reachedAchievements = button == 16;
                    showAchievements(1);
                } else {
                    showAchievements(achievementPage + (button == 43 ? 1 : -1));
                }
                break;
            case LEVEL_GRID_INTERFACE:
                if (button == 25 || button == 26) {
                    showLevels(levelPage + (button == 26 ? 1 : -1));
                } else if ((levelPage - 1) * LEVEL_BUTTONS + button - 29 < LevelIdentification.values().length) {
                    selectLevel((levelPage - 1) * LEVEL_BUTTONS + button - 29);
                }
                break;
            case SELECTED_LEVEL_INTERFACE:
                session.showInterface(SELECTED_LEVEL_INTERFACE, false);
                if (button == 27) {
                    session.showInterface(LEVEL_GRID_INTERFACE, false);
                    session.startLevel(gridLevel);
                }
                break;
            case MENU_BUTTON_INTERFACE:
                open(MENU_INTERFACE);
                break;
            case MENU_INTERFACE:
                if (button == 41) {
                    session.getChannel().close();
                } else if (button == 54) {
                    session.getShops().showPurchaseHistory(1);
                }
                break;
            case TUTORIAL_INTERFACE:
                if (button == 53 && tutorialPage + 1 < TUTORIAL.length) {
                    showTutorial(tutorialPage + 1);
                } else {
                    session.showInterface(TUTORIAL_INTERFACE, false);
                }
                break;
            default:
        }
    }

    /**
     * The players by experience, ten a page.
     */
    private void showHighscores(int page) {
        final List<Map.Entry<String, int[]>> players = session.getServer().getRecords().entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, int[]> entry) -> -entry.getValue()[2])
                        .thenComparing(Map.Entry::getKey)).collect(Collectors.toList());
        highscorePage = page(page, players.size(), HIGHSCORE_ROWS);
        session.setText(57, Integer.toString(highscorePage));
        for (int row = 0; row < HIGHSCORE_ROWS; row++) {
            final int rank = (highscorePage - 1) * HIGHSCORE_ROWS + row;
            final boolean filled = rank < players.size();
            session.setText(45 + row, filled ? players.get(rank).getKey() : "");
            for (int column = 0; column < 3; column++) {
                session.setText(145 + 100 * column + row, filled ? Integer.toString(players.get(rank).getValue()[column]) : "");
            }
        }
    }

    /**
     * The achievements open or reached, five a page, each with its progress.
     */
    private void showAchievements(int page) {
        final int[] record = session.getRecord();
        final List<int[]> achievements = new ArrayList<>();
        for (int kind = 0; kind < GOALS.length; kind++) {
            for (int tier = 0; tier < REWARDS.length; tier++) {
                if (record[kind] >= GOALS[kind][tier] == reachedAchievements) {
                    achievements.add(new int[]{kind, GOALS[kind][tier], REWARDS[tier]});
                }
            }
        }
        achievementPage = page(page, achievements.size(), ACHIEVEMENT_ROWS);
        final int first = (achievementPage - 1) * ACHIEVEMENT_ROWS;
        final int shown = Math.max(0, Math.min(ACHIEVEMENT_ROWS, achievements.size() - first));
        session.setText(56, Integer.toString(achievementPage));
        // The rows stack upwards from the bottom of the list, which is as tall as the rows shown.
        session.send(29, Unpooled.buffer().writeShort(0).writeShort(ACHIEVEMENT_INTERFACE).writeInt((int) ((shown * 4.5f + 0.5f) * 64)));
        for (int row = 0; row < ACHIEVEMENT_ROWS; row++) {
            final int[] achievement = row < shown ? achievements.get(first + shown - 1 - row) : null;
            final int progress = achievement == null ? 0 : Math.min(record[achievement[0]], achievement[1]);
            session.setText(455 + row * 4, achievement == null ? "" : RECORD_NAMES[achievement[0]]);
            session.setText(456 + row * 4, achievement == null ? "" : "Reach " + achievement[1] + ".");
            session.setText(457 + row * 4, achievement == null ? "" : progress + " / " + achievement[1]);
            session.setText(458 + row * 4, achievement == null ? "" : achievement[2] + " silver");
            session.send(22, Unpooled.buffer().writeByte(row + 1).writeByte(achievement == null ? 0 : progress * 100 / achievement[1]));
            session.send(26, Unpooled.buffer().writeByte(SILVER_ITEM).writeByte(12 + row));
        }
    }

    /**
     * The levels, eight a page.
     */
    private void showLevels(int page) {
        final int levels = LevelIdentification.values().length;
        levelPage = page(page, levels, LEVEL_BUTTONS);
        final int first = (levelPage - 1) * LEVEL_BUTTONS;
        session.setText(695, "Levels " + (first + 1) + "-" + Math.min(levels, first + LEVEL_BUTTONS));
        for (int button = 0; button < LEVEL_BUTTONS; button++) {
            session.setText(700 + button, first + button < levels ? "Level " + (first + button + 1) : "");
        }
        showSelection(-1);
    }

    /**
     * Marks the level button chosen, and no other; -1 marks none.
     */
    private void showSelection(int chosen) {
        final ByteBuf selections = Unpooled.buffer().writeShort(LEVEL_BUTTONS);
        for (int button = 0; button < LEVEL_BUTTONS; button++) {
            selections.writeByte(LEVEL_GRID_INTERFACE).writeShort(143 + button).writeByte(IMAGE).writeBoolean(button == chosen);
        }
        session.send(33, selections);
    }

    /**
     * Shows what the chosen level's round holds.
     */
    private void selectLevel(int level) {
        showSelection(level % LEVEL_BUTTONS);
        gridLevel = level;
        session.showInterface(SELECTED_LEVEL_INTERFACE, true);
        session.setText(712, "Level " + (level + 1));
        session.setText(699, "Play");
        session.setText(711, "Back");
        session.setText(708, LevelRound.WAVE + " goblins");
        session.setText(709, LevelRound.WAVE * LevelRound.EXPERIENCE + " exp");
        session.setText(710, LevelRound.WAVE * LevelRound.SILVER + " silver");
    }

    private void showTutorial(int page) {
        tutorialPage = page;
        session.setText(69, "Tutorial");
        session.setText(72, TUTORIAL[page]);
        session.setText(70, "Cancel tutorial");
        session.setText(71, page + 1 < TUTORIAL.length ? "Continue" : "Done");
    }

    /**
     * Counts down a second at a time, then hides the countdown.
     */
    private void countdown(int seconds) {
        if (seconds < 0) {
            session.showInterface(COUNTDOWN_INTERFACE, false);
            return;
        }
        session.setText(752, seconds == 0 ? "Go!" : Integer.toString(seconds));
        session.getChannel().eventLoop().schedule(() -> countdown(seconds - 1), 1, TimeUnit.SECONDS);
    }

    /**
     * The page asked for, kept between the first and the last that the entries fill.
     */
    static int page(int page, int entries, int perPage) {
        return Math.max(1, Math.min(page, (entries + perPage - 1) / perPage));
    }
}
