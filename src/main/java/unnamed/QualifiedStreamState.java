/*
 * Pairs a StreamState built for a stream profile with a state machine and always reports a
 * qualifier of 1000.
 */
package unnamed;

class QualifiedStreamState extends StreamState {

    final StateMachine stateMachine;

    QualifiedStreamState(StateMachine stateMachine, StreamProfile streamProfile){
        super(streamProfile);

        this.stateMachine = stateMachine;
    }

    public int getQualifier() {

        return 1000;
    }
}
