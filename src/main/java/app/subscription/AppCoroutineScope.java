package app.subscription;

import g8.l_2;

import m8.c0_2;

// Shared object used as the lock for singleton initialization.
public final class AppCoroutineScope implements g8.b_2, l_2, c0_2 {
}
