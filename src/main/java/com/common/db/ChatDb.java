package com.common.db;

import org.litepal.crud.LitePalSupport;

/**
 * A LitePal table the database registers for chat rows; the chat history itself is kept in
 * History.
 */
public class ChatDb extends LitePalSupport {
    private long id;
}
