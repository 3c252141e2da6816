/* S32K146 start-up */
