package backend;

/** The actions of one c=<module>; answers null for an action it does not know. */
interface Module {
    Reply handle(Call call, Store store);
}
