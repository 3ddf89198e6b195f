/*
 * Names the conversation the player is in, or is about to see.
 */
package com.mz.racing.play;

/**
 * Where the player stands in the race conversation flow. Saved in PlayerInfo$Info, so the names
 * must stay stable.
 */
public enum ConversationState {
    NONE, STARTGAME, GAMEOVER
}
