package com.draderen.shell.news;

public final class R {
}
