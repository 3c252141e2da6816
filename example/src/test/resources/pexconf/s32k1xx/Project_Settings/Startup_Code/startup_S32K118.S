/* S32K118 start-up */
