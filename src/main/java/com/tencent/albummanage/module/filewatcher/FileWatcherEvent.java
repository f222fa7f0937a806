/*
 * Event names looked up by exact constant name; getEvent throws IllegalArgumentException for any
 * unknown name.
 */
package com.tencent.albummanage.module.filewatcher;

enum FileWatcherEvent {
	OPEN,
	ADD,
	DEL,
    MOD,
    CLOSE,
    CREATE;

    public static FileWatcherEvent getEvent(String event) {
        return FileWatcherEvent.valueOf(event);
    }
}
